/*
 * Shared database name and schema version constants.
 */
package com.example.dbflow;

public class AppDataBase {
    public static final String NAME = "fltk";

    public static final int VERSION = 8;
}
