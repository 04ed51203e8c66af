/*
 * DBFlow adapter that maps SearchHistoryBean to a table with an auto-increment id and text columns
 * content and type. Each SQL string is paired with a binder: inserts omit id so SQLite assigns it,
 * then updateAutoIncrement writes it back into the model. The compiled insert, update and delete
 * bind id explicitly. exists and getPrimaryConditionClause identify a row by id alone.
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

public final class SearchHistoryBean_Table extends ModelAdapter<SearchHistoryBean> {
  /**
   * Typed column handles for building queries; ALL_COLUMN_PROPERTIES keeps them in table column
   * order.
   */
  public static final Property<Long> id = new Property<Long>(SearchHistoryBean.class, "id");

  public static final Property<String> content = new Property<String>(SearchHistoryBean.class, "content");

  public static final Property<String> type = new Property<String>(SearchHistoryBean.class, "type");

  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,content,type};

  public SearchHistoryBean_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<SearchHistoryBean> getModelClass() {
    return SearchHistoryBean.class;
  }

  @Override
  public final String getTableName() {
    return "`SearchHistoryBean`";
  }

  @Override
  public final SearchHistoryBean newInstance() {
    return new SearchHistoryBean();
  }

  @Override
  public final Property getProperty(String name) {
    // quoteIfNeeded backticks a bare name, so "id" and "`id`" both match; any other name throws.
    final String quotedName = QueryBuilder.quoteIfNeeded(name);
    switch (quotedName) {
      case "`id`": {
        return id;
      }
      case "`content`": {
        return content;
      }
      case "`type`": {
        return type;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void updateAutoIncrement(SearchHistoryBean model, Number id) {
    // Stores the SQLite-generated id in the model after an insert; longValue accepts any Number
    // type.
    model.setId(id.longValue());
  }

  @Override
  public final Number getAutoIncrementingId(SearchHistoryBean model) {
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
  public final void bindToInsertValues(ContentValues contentValues, SearchHistoryBean model) {
    // A null content or type is put as null and stored as SQL NULL.
    contentValues.put("`content`", model.getContent() != null ? model.getContent() : null);
    contentValues.put("`type`", model.getType() != null ? model.getType() : null);
  }

  @Override
  public final void bindToContentValues(ContentValues contentValues, SearchHistoryBean model) {
    // id is added only here, so insert values leave it to SQLite, while full content values carry
    // it.
    contentValues.put("`id`", model.getId());
    bindToInsertValues(contentValues, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, SearchHistoryBean model,
      int start) {
    // Placeholders are 1-based and shifted by start: with start 0, content fills ?1 and type ?2 of
    // the insert query; with start 1, they fill ?2 and ?3 after id.
    statement.bindStringOrNull(1 + start, model.getContent());
    statement.bindStringOrNull(2 + start, model.getType());
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, SearchHistoryBean model) {
    // Fills the three placeholders of getCompiledStatementQuery in order: id, content, type.
    statement.bindLong(1, model.getId());
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, SearchHistoryBean model) {
    // The update has four placeholders: three SET values, then the WHERE id. id is bound at 1 and
    // 4, so the row keeps its key.
    statement.bindLong(1, model.getId());
    statement.bindStringOrNull(2, model.getContent());
    statement.bindStringOrNull(3, model.getType());
    statement.bindLong(4, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, SearchHistoryBean model) {
    // Fills the single WHERE placeholder of the delete query.
    statement.bindLong(1, model.getId());
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, SearchHistoryBean model) {
    // The OrDefault getters fall back to a default when the column is absent or null.
    model.setId(cursor.getLongOrDefault("id"));
    model.setContent(cursor.getStringOrDefault("content"));
    model.setType(cursor.getStringOrDefault("type"));
  }

  @Override
  public final boolean exists(SearchHistoryBean model, DatabaseWrapper wrapper) {
    // An id of zero or below is taken as unsaved and skips the query; otherwise a count filtered
    // by id decides.
    return model.getId() > 0 && SQLite.selectCountOf()
    .from(SearchHistoryBean.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(SearchHistoryBean model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.getId()));
    return clause;
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS makes the statement harmless on repeat; AUTOINCREMENT keeps SQLite from
    // reusing ids of deleted rows.
    return "CREATE TABLE IF NOT EXISTS `SearchHistoryBean`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `content` TEXT, `type` TEXT)";
  }

  @Override
  public final String getInsertStatementQuery() {
    // Leaves out id so SQLite generates it; bound by bindToInsertStatement with start 0.
    return "INSERT INTO `SearchHistoryBean`(`content`,`type`) VALUES (?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `SearchHistoryBean`(`id`,`content`,`type`) VALUES (?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `SearchHistoryBean` SET `id`=?,`content`=?,`type`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `SearchHistoryBean` WHERE `id`=?";
  }
}
