package com.welvidor.ivp.core.data.dao

import android.content.Context
import androidx.annotation.VisibleForTesting
import androidx.room.AutoMigration
import androidx.room.Database
import androidx.room.RenameColumn
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.welvidor.ivp.core.data.AVOrder
import com.welvidor.ivp.core.data.AliasGreeting
import com.welvidor.ivp.core.data.FateInfo
import com.welvidor.ivp.core.data.HashMapTypeConverter
import com.welvidor.ivp.core.data.LocalUserInfo
import com.welvidor.ivp.core.data.Remark
import com.welvidor.ivp.core.data.RemoteSocialGift

@Database(
    version = 8,
    autoMigrations = [
        AutoMigration(from = 3, to = 4),
        AutoMigration(from = 4, to = 5),
        AutoMigration(from = 5, to = 6),
        AutoMigration(from = 6, to = 7),
        AutoMigration(from = 7, to = 8, spec = AppDatabase.Companion.AutoMigrationFrom7To8::class),
    ],
    entities = [
        AVOrder::class,
        RemoteSocialGift::class,
        Remark::class,
        AliasGreeting::class,
        LocalUserInfo::class,
        FateInfo::class,
    ],
    exportSchema = true
)
@TypeConverters(HashMapTypeConverter::class)
abstract class AppDatabase : RoomDatabase() {

    abstract val avOrderDao: AVOrderDao

    abstract val socialGiftDao: SocialGiftDao

    abstract val remarkDao: RemarkDao

    abstract val aliasGreetDao: AliasGreetDao

    abstract val localUserInfoDao: LocalUserInfoDao

    abstract val fateInfoDao: FateInfoDao

    companion object {

        @Volatile
        private var INSTANCE: AppDatabase? = null

        fun getInstance(context: Context): AppDatabase {
            synchronized(this) {
                var instance = INSTANCE
                if (instance == null) {
                    instance = Room
                        .databaseBuilder(
                            context.applicationContext,
                            AppDatabase::class.java,
                            "weimai_database"
                        )
                        .addTypeConverter(HashMapTypeConverter())
                        .addMigrations(MIGRATION_1_2)
                        .addMigrations(MIGRATION_2_3)
                        .fallbackToDestructiveMigration()
                        .build()
                    INSTANCE = instance
                }
                return instance
            }
        }

        @VisibleForTesting
        val MIGRATION_1_2: Migration = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("CREATE TABLE IF NOT EXISTS `social_gift` (" + "`giftSn` INTEGER NOT NULL, " + "`giftName` TEXT NOT NULL, " + "`giftSendCur` INTEGER NOT NULL, " + "`weiXinType` INTEGER NOT NULL, " + "PRIMARY KEY(`giftSn`)" + ")")
            }
        }

        @VisibleForTesting
        val MIGRATION_2_3: Migration = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("CREATE TABLE IF NOT EXISTS `remark` (" + "`userId` TEXT NOT NULL, " + "`remarks` TEXT NOT NULL, " + "PRIMARY KEY(`userId`)" + ")")
            }
        }

        @RenameColumn(
            tableName = "local_user",
            fromColumnName = "sentFastMessage",
            toColumnName = "sentMessage"
        )
        class AutoMigrationFrom7To8 : AutoMigrationSpec
    }
}
