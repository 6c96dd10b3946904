/*
 * Builds each DbOpenHelper as an OpenHelperImpl, copying the configuration's context, database
 * name, callback and no-backup flag.
 */
package app.sqlite

import db.sqlite.DbOpenHelper

class OpenHelperFactory : DbOpenHelper.Factory {
    override fun create(configuration: DbOpenHelper.Configuration): DbOpenHelper {
        return OpenHelperImpl(
            context = configuration.context,
            name = configuration.name,
            callback = configuration.callback,
            useNoBackup = configuration.useNoBackup
        )
    }
}
