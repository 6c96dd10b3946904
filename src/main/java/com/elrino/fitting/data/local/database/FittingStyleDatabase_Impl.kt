/*
 * Implements the abstract Room database for the single style_items table. createOpenHelper builds
 * a RoomOpenHelper delegate that creates, drops and validates that table and passes create, open
 * and destructive-migration events on to any registered callbacks. The identity hash stored in
 * room_master_table lets Room detect a schema change. The invalidation tracker watches
 * style_items, clearAllTables empties it in a transaction, and getDao lazily builds one
 * StyleItemRepositoryImpl bound to this database.
 */
package com.elrino.fitting.data.local.database

import android.os.Build
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.style.data.StyleItemRepository
import app.style.data.StyleItemRepositoryImpl

@Suppress("UNCHECKED_CAST", "ClassName", "DEPRECATION_ERROR")
public class FittingStyleDatabase_Impl : FittingStyleDatabase() {
  /**
   * The first getDao call constructs the repository, and every later call returns that same
   * instance.
   */
  private val dao: Lazy<StyleItemRepository> = lazy {
    StyleItemRepositoryImpl(this)
  }

  protected override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config,
        object : RoomOpenHelper.Delegate(1) {
      public override fun createAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `style_items` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `thumbnailUrl` TEXT NOT NULL, `categoryId` TEXT NOT NULL, `categoryName` TEXT NOT NULL, `clothType` TEXT NOT NULL)")
        // The unique index rejects a second row with the same thumbnailUrl and categoryName pair,
        // while the same URL under a different categoryName is allowed.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_style_items_thumbnailUrl_categoryName` ON `style_items` (`thumbnailUrl`, `categoryName`)")
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // The fixed row id makes INSERT OR REPLACE overwrite a single row, so only one identity
        // hash is ever stored.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c29d7b3fc5b18b696cd57bc2b806eac9')")
      }

      public override fun dropAllTables(db: SupportSQLiteDatabase) {
        // Only style_items is dropped, and then each callback is told that a destructive migration
        // happened.
        db.execSQL("DROP TABLE IF EXISTS `style_items`")
        val _callbacks = mCallbacks
        if (_callbacks != null) {
          for (_i in _callbacks) {
            _i.onDestructiveMigration(db)
          }
        }
      }

      public override fun onCreate(db: SupportSQLiteDatabase) {
        val _callbacks = mCallbacks
        if (_callbacks != null) {
          for (_i in _callbacks) {
            _i.onCreate(db)
          }
        }
      }

      public override fun onOpen(db: SupportSQLiteDatabase) {
        // The open database is stored before the tracker is set up and the callbacks run, so they
        // all see a usable mDatabase.
        mDatabase = db
        internalInitInvalidationTracker(db)
        val _callbacks = mCallbacks
        if (_callbacks != null) {
          for (_i in _callbacks) {
            _i.onOpen(db)
          }
        }
      }

      public override fun onPreMigrate(db: SupportSQLiteDatabase) {
        // FTS sync triggers are dropped before migrations run.
        dropFtsSyncTriggers(db)
      }

      public override fun onPostMigrate(db: SupportSQLiteDatabase) {
      }

      // Compares the expected columns (name, type, not-null flag and primary-key position, which
      // is 1 for id and 0 for the rest) and the one unique index with what TableInfo.read finds on
      // disk. Any difference fails validation with both descriptions in the message.
      public override fun onValidateSchema(db: SupportSQLiteDatabase):
          RoomOpenHelper.ValidationResult {
        val _columnsStyleItems: HashMap<String, TableInfo.Column> = HashMap<String,
            TableInfo.Column>(6)
        _columnsStyleItems.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsStyleItems.put("name", TableInfo.Column("name", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsStyleItems.put("thumbnailUrl", TableInfo.Column("thumbnailUrl", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStyleItems.put("categoryId", TableInfo.Column("categoryId", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsStyleItems.put("categoryName", TableInfo.Column("categoryName", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStyleItems.put("clothType", TableInfo.Column("clothType", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysStyleItems: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesStyleItems: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(1)
        _indicesStyleItems.add(TableInfo.Index("index_style_items_thumbnailUrl_categoryName", true,
            listOf("thumbnailUrl", "categoryName"), listOf("ASC", "ASC")))
        val _infoStyleItems: TableInfo = TableInfo("style_items", _columnsStyleItems,
            _foreignKeysStyleItems, _indicesStyleItems)
        val _existingStyleItems: TableInfo = TableInfo.read(db, "style_items")
        if (!_infoStyleItems.equals(_existingStyleItems)) {
          return RoomOpenHelper.ValidationResult(false,
              "style_items(com.elrino.fitting.data.local.database.entity.StyleItemEntity).\n Expected:\n" +
                  _infoStyleItems + "\n Found:\n" + _existingStyleItems)
        }
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "c29d7b3fc5b18b696cd57bc2b806eac9", "2df4e0d83a5af8d6f7fec2873e29bc39")
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration =
        SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build()
    // The non-null assertion throws if the configuration carries no open-helper factory.
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory!!.create(_sqliteConfig)
    return _helper
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
    // The shadow-table and view maps are empty, so only direct changes to style_items notify
    // observers.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "style_items")
  }

  public override fun clearAllTables() {
    // Room rejects this call on the main thread unless main-thread queries were allowed.
    super.assertNotMainThread()
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    val _supportsDeferForeignKeys: Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
    try {
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = FALSE")
      }
      super.beginTransaction()
      if (_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE")
      }
      _db.execSQL("DELETE FROM `style_items`")
      super.setTransactionSuccessful()
    } finally {
      // endTransaction rolls back if setTransactionSuccessful was not reached. Foreign keys are
      // then restored, the WAL is checkpointed, and VACUUM runs only outside a transaction, where
      // SQLite permits it.
      super.endTransaction()
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = TRUE")
      }
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  protected override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>,
        List<Class<*>>>()
    // StyleItemRepository is registered with an empty list, so it needs no type converters.
    _typeConvertersMap.put(StyleItemRepository::class.java, emptyList())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet<Class<out
        AutoMigrationSpec>>()
    return _autoMigrationSpecsSet
  }

  /**
   * The schema has no automatic migrations, so an empty list is returned.
   */
  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>,
      AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  public override fun getDao(): StyleItemRepository = dao.value
}
