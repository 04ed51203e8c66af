/*
 * DBFlow adapter that maps ShareBean to a table with an auto-increment id, a text userCode, an
 * integer count and a text updateTime. Each SQL string has a matching binder. Inserts omit id so
 * SQLite assigns it, then updateAutoIncrement copies it into the model, while the compiled insert,
 * update and delete bind id explicitly. exists and getPrimaryConditionClause identify a row by id
 * alone.
 */
package com.example.dbflow;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class ShareBean_Table extends ModelAdapter<ShareBean> {
  /**
   * Typed column handles for queries; ALL_COLUMN_PROPERTIES lists them in table column order.
   */
  public static final Property<Long> id = new Property<Long>(ShareBean.class, "id");

  public static final Property<String> userCode = new Property<String>(ShareBean.class, "userCode");

  public static final Property<Integer> count = new Property<Integer>(ShareBean.class, "count");

  public static final Property<String> updateTime = new Property<String>(ShareBean.class, "updateTime");

  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,userCode,count,updateTime};

  public ShareBean_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<ShareBean> getModelClass() {
    return ShareBean.class;
  }

  @Override
  public final String getTableName() {
    return "`ShareBean`";
  }

  @Override
  public final ShareBean newInstance() {
    return new ShareBean();
  }

  @Override
  public final Property getProperty(String name) {
    // quoteIfNeeded backticks a bare name, so "count" and "`count`" both match; unknown names
    // throw IllegalArgumentException.
    final String quotedName = QueryBuilder.quoteIfNeeded(name);
    switch (quotedName) {
      case "`id`": {
        return id;
      }
      case "`userCode`": {
        return userCode;
      }
      case "`count`": {
        return count;
      }
      case "`updateTime`": {
        return updateTime;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void updateAutoIncrement(ShareBean model, Number id) {
    // Copies the generated row id into the model after insert; longValue converts whichever Number
    // type is passed.
    model.setId(id.longValue());
  }

  @Override
  public final Number getAutoIncrementingId(ShareBean model) {
    return model.getId();
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues contentValues, ShareBean model) {
    // A null userCode or updateTime is stored as SQL NULL; count goes in as its numeric value.
    contentValues.put("`userCode`", model.getUserCode() != null ? model.getUserCode() : null);
    contentValues.put("`count`", model.getCount());
    contentValues.put("`updateTime`", model.getUpdateTime() != null ? model.getUpdateTime() : null);
  }

  @Override
  public final void bindToContentValues(ContentValues contentValues, ShareBean model) {
    // id appears only here, so plain insert values let SQLite choose it.
    contentValues.put("`id`", model.getId());
    bindToInsertValues(contentValues, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, ShareBean model, int start) {
    // Indexes are 1-based plus start: start 0 gives userCode ?1, count ?2, updateTime ?3; start 1
    // shifts them to ?2 to ?4 behind id.
    statement.bindStringOrNull(1 + start, model.getUserCode());
    // count is bound as a long here and read back as an int in loadFromCursor.
    statement.bindLong(2 + start, model.getCount());
    statement.bindStringOrNull(3 + start, model.getUpdateTime());
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, ShareBean model) {
    // id fills ?1 of the four-placeholder compiled insert; the rest follow from start 1.
    statement.bindLong(1, model.getId());
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, ShareBean model) {
    // Five placeholders: four SET values, then WHERE id. id is bound at 1 and 5, so the key stays
    // unchanged.
    statement.bindLong(1, model.getId());
    statement.bindStringOrNull(2, model.getUserCode());
    statement.bindLong(3, model.getCount());
    statement.bindStringOrNull(4, model.getUpdateTime());
    statement.bindLong(5, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, ShareBean model) {
    // Fills the only placeholder of the delete query.
    statement.bindLong(1, model.getId());
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, ShareBean model) {
    // Missing or null columns yield defaults rather than failing.
    model.setId(cursor.getLongOrDefault("id"));
    model.setUserCode(cursor.getStringOrDefault("userCode"));
    model.setCount(cursor.getIntOrDefault("count"));
    model.setUpdateTime(cursor.getStringOrDefault("updateTime"));
  }

  @Override
  public final boolean exists(ShareBean model, DatabaseWrapper wrapper) {
    // An id of zero or below counts as not saved without querying; otherwise a count filtered by
    // id decides.
    return model.getId() > 0 && SQLite.selectCountOf()
    .from(ShareBean.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(ShareBean model) {
    OperatorGroup clause = OperatorGroup.clause();
    // The primary key condition is id equality only.
    clause.and(id.eq(model.getId()));
    return clause;
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS lets the statement run again safely; AUTOINCREMENT stops SQLite from reusing
    // deleted ids.
    return "CREATE TABLE IF NOT EXISTS `ShareBean`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `userCode` TEXT, `count` INTEGER, `updateTime` TEXT)";
  }

  @Override
  public final String getInsertStatementQuery() {
    // Omits id so SQLite assigns it; pairs with bindToInsertStatement at start 0.
    return "INSERT INTO `ShareBean`(`userCode`,`count`,`updateTime`) VALUES (?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `ShareBean`(`id`,`userCode`,`count`,`updateTime`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // The SET list includes id, which the update binder fills with its current value.
    return "UPDATE `ShareBean` SET `id`=?,`userCode`=?,`count`=?,`updateTime`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `ShareBean` WHERE `id`=?";
  }
}
