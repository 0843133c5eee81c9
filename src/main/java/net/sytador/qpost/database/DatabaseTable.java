/*
 * Contract for table classes: give the table's name and create, migrate or upgrade its schema.
 */
package net.sytador.qpost.database;

import androidx.sqlite.db.SupportSQLiteDatabase;

public interface DatabaseTable {
    String getTableName();
    void onCreate(SupportSQLiteDatabase db);
    void migrationTable(SupportSQLiteDatabase db);
    void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion);
}
