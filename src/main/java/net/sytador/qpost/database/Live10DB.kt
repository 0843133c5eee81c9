/*
 * Defines the app's Room database and a lazily built singleton of it on the application context,
 * stored as qpost.db. Room's default open helper is replaced: createOpenHelper rebuilds the
 * configuration with its own callback, which creates and upgrades tables through each table
 * class's onCreate and onUpgrade before handing creation on to Room's callback. getInstance builds
 * the database once and caches it, and destroyInstance drops the cached reference so that the next
 * call builds again.
 */
package net.sytador.qpost.database

import android.content.Context
import android.database.SQLException
import android.text.TextUtils
import android.util.Log
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import net.sytador.qpost.Veldaren
import net.sytador.qpost.database.table.AckMessageTable
import net.sytador.qpost.database.table.CallLogTable
import net.sytador.qpost.database.table.ChattingTable
import net.sytador.qpost.database.table.EmoticonTable
import net.sytador.qpost.database.table.FriendDao
import net.sytador.qpost.database.table.FriendGroupTable
import net.sytador.qpost.database.table.FriendTable
import net.sytador.qpost.database.table.GroupDao
import net.sytador.qpost.database.table.GroupMatchDao
import net.sytador.qpost.database.table.MessageDao
import net.sytador.qpost.database.table.MessageStorageTable
import net.sytador.qpost.database.table.MessageTable
import net.sytador.qpost.database.table.NotificationTable
import net.sytador.qpost.database.table.SMSTable
import net.sytador.qpost.database.table.SecretconTable
import net.sytador.qpost.database.table.SquarePanelTable
import net.sytador.qpost.database.table.SquareTable
import net.sytador.qpost.database.table.StickerTable
import net.sytador.qpost.database.table.UserDao
import net.sytador.qpost.database.table.UserTable
import net.sytador.qpost.database.table.WhiteBoardCanvasTable
import net.sytador.qpost.database.table.WhiteBoardTable

/**
 * The entity list names ten tables, while the open helper's onCreate below also creates seven
 * table classes that are not listed here.
 */
@Database(entities = [FriendTable::class, MessageTable::class, ChattingTable::class, UserTable::class, FriendGroupTable::class,
    NotificationTable::class, AckMessageTable::class, StickerTable::class, WhiteBoardTable::class, WhiteBoardCanvasTable::class], version = 102)
abstract class Live10DB : RoomDatabase() {

    /**
     * Room generates the implementations behind these DAO accessors.
     */
    abstract fun userDao(): UserDao
    abstract fun friendDao(): FriendDao
    abstract fun groupDao(): GroupDao
    abstract fun messageDao(): MessageDao
    abstract fun groupMatchDao(): GroupMatchDao

    companion object {

        private var INSTANCE: Live10DB? = null

        /**
         * The null check runs before taking the lock and the build runs inside it; once INSTANCE
         * is assigned, later calls return it without locking.
         */
        fun getInstance(): Live10DB {
            if (INSTANCE == null) {
                synchronized(Live10DB::class) {
                    INSTANCE = Room.databaseBuilder(Veldaren.getInstance() as Context, Live10DB::class.java, "qpost.db")
                            .addMigrations(migration_102_103)
                            .openHelperFactory { configuration -> createOpenHelper(configuration) }
                            .build()
                }
            }
            return INSTANCE!!
        }

        /**
         * Copies only the context and name from Room's configuration and wraps a new callback
         * around them. That callback reports version 104, so the framework helper compares the
         * file's stored version with 104, not with the annotation's 102, when choosing between
         * onCreate and onUpgrade.
         */
        private fun createOpenHelper(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper {
            val builtConfiguration = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                    .name(configuration.name)
                    .callback(object : SupportSQLiteOpenHelper.Callback(104) {
                        // Tables are created one after another; an SQLException from any of them
                        // skips every table after it and is only logged, and Room's own onCreate
                        // still runs afterwards because that call sits outside the try.
                        override fun onCreate(db: SupportSQLiteDatabase) {
                            try {
                                UserTable().onCreate(db)
                                FriendGroupTable().onCreate(db)
                                FriendTable().onCreate(db)
                                MessageTable().onCreate(db)
                                ChattingTable().onCreate(db)
                                AckMessageTable().onCreate(db)
                                NotificationTable().onCreate(db)
                                StickerTable().onCreate(db)
                                WhiteBoardTable().onCreate(db)
                                WhiteBoardCanvasTable().onCreate(db)
                                SMSTable().onCreate(db)
                                SecretconTable().onCreate(db)
                                SquarePanelTable().onCreate(db)
                                MessageStorageTable().onCreate(db)
                                CallLogTable().onCreate(db)
                                EmoticonTable().onCreate(db)
                                SquareTable().onCreate(db)
                            } catch (e: SQLException) {
                                DBProvider.printLog(e.localizedMessage)
                            }

                            configuration.callback.onCreate(db)
                        }

                        // Lets each of the ten entity tables migrate itself from oldVersion to
                        // newVersion in this order. The first exception stops the remaining tables
                        // and is logged using localizedMessage or, when that is empty, toString.
                        // Unlike onCreate, this does not pass on to configuration.callback.
                        override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {
                            DBProvider.printLog(" - onUpgrade() : Table Upgrade Action")

                            try {
                                UserTable().onUpgrade(db, oldVersion, newVersion)
                                FriendGroupTable().onUpgrade(db, oldVersion, newVersion)
                                FriendTable().onUpgrade(db, oldVersion, newVersion)
                                MessageTable().onUpgrade(db, oldVersion, newVersion)
                                ChattingTable().onUpgrade(db, oldVersion, newVersion)
                                AckMessageTable().onUpgrade(db, oldVersion, newVersion)
                                NotificationTable().onUpgrade(db, oldVersion, newVersion)
                                StickerTable().onUpgrade(db, oldVersion, newVersion)
                                WhiteBoardTable().onUpgrade(db, oldVersion, newVersion)
                                WhiteBoardCanvasTable().onUpgrade(db, oldVersion, newVersion)
                            } catch (ex: Exception) {
                                var message: String? = null
                                if (!TextUtils.isEmpty(ex.localizedMessage)) {
                                    message = ex.localizedMessage
                                } else {
                                    message = ex.toString()
                                }

                                if (!TextUtils.isEmpty(message)) {
                                    DBProvider.printLog(" - onUpgrade() Exception $message")
                                }
                            }

                        }
                    })
                    .build()
            return FrameworkSQLiteOpenHelperFactory().create(builtConfiguration)
        }

        /**
         * Only clears the cached reference; the previous database object is not closed here.
         */
        fun destroyInstance() {
            INSTANCE = null
        }

        /**
         * Registered with the builder for the 102 to 103 step; its migrate body only writes a log
         * line and changes no schema.
         */
        val migration_102_103: Migration = object : Migration(102, 103) {
            override fun migrate(database: SupportSQLiteDatabase) {
                Log.i("Live10DB", "db migrate 102 > 103")
            }
        }

    }

}
