package com.example.dbflow;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;

/**
 * The database {@link AppDataBase} ("fltk", version 8) with its two tables; registered at app
 * start by StoreApplication.
 */
public final class AppDataBase_Database extends DatabaseDefinition {

    public AppDataBase_Database() {
        super(AppDataBase.NAME, AppDataBase.VERSION);
        // Each table adapter must be added here, or DBFlow cannot read or write that model.
        addModelAdapter(new SearchHistoryBean_Table(this));
        addModelAdapter(new ShareBean_Table(this));
    }
}
