/*
 * Implements the notification entity for the database: an instance keeps only its entity id and
 * its schema, and its uid, title, description and type are stored in the database under that
 * entity id paired with the schema's attribute ids. The schema creates the instances as the entity
 * factory, so every instance uses the attribute ids the registrar found.
 */
package fleet.plugins.runDestination.common

import fleet.util.UID

/**
 * Properties keep no fields of their own. Each one reads and writes the database through
 * RTget/RTset, using the attribute ids held in entitySchema.
 */
class SharedRunDestinationNotificationEntityGeneratedImpl(eid: Int, initialized: kotlin.Boolean, val entitySchema: SharedRunDestinationNotificationEntityGeneratedSchema) : com.jetbrains.rhizomedb.impl.BaseEntity(eid, SharedRunDestinationNotificationEntity::class, initialized),
                                                                                                                                                                                               SharedRunDestinationNotificationEntity {
  /**
   * Each getter casts the stored value to a non-null type, so a property that was never set throws
   * when read if RTget gives null for it.
   */
  override var uid: UID
    get() = com.jetbrains.rhizomedb.impl.RTget(this, entitySchema.uidAttr) as UID
    set(`value`) = com.jetbrains.rhizomedb.impl.RTset(this, entitySchema.uidAttr, `value`)
  override var title: String
    get() = com.jetbrains.rhizomedb.impl.RTget(this, entitySchema.titleAttr) as kotlin.String
    set(`value`) = com.jetbrains.rhizomedb.impl.RTset(this, entitySchema.titleAttr, `value`)
  override var description: String
    get() = com.jetbrains.rhizomedb.impl.RTget(this, entitySchema.descriptionAttr) as kotlin.String
    set(`value`) = com.jetbrains.rhizomedb.impl.RTset(this, entitySchema.descriptionAttr, `value`)
  override var type: SharedRunDestinationNotificationEntity.Type
    get() = com.jetbrains.rhizomedb.impl.RTget(this, entitySchema.typeAttr) as SharedRunDestinationNotificationEntity.Type
    set(`value`) = com.jetbrains.rhizomedb.impl.RTset(this, entitySchema.typeAttr, `value`)
}
