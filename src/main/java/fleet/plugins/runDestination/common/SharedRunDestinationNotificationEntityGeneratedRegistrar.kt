/*
 * Registers the notification entity type with a database, which happens when this registrar is
 * passed to the database's constructor. It records the supertypes, binds each property to an
 * attribute the database already knows, declares the title, description and type attributes, and
 * returns a schema that holds all four attribute ids and then creates the entities. Binding is
 * tried before declaring, so for a database that has not seen these properties the three early
 * finds give null and the declarations bind them instead.
 */
package fleet.plugins.runDestination.common

import com.jetbrains.rhizomedb.impl.SchemaBuilder

import fleet.common.notifications.SharedNotificationEntity
import fleet.kernel.DurableEntity
import fleet.kernel.SharedEntity

object SharedRunDestinationNotificationEntityGeneratedRegistrar: com.jetbrains.rhizomedb.impl.SchemaRegistrar {
  /**
   * Runs once for each database given this registrar, and the schema it returns becomes the
   * factory for this entity type.
   */
  override fun SchemaBuilder.registerSchema(): com.jetbrains.rhizomedb.impl.EntityFactory {
    // The supertypes are registered first, so that the DurableEntity::uid attribute can be looked
    // up further down.
    com.jetbrains.rhizomedb.impl.RTsuperclass(this, com.jetbrains.rhizomedb.LegacyEntity::class)
    com.jetbrains.rhizomedb.impl.RTsuperclass(this, DurableEntity::class)
    com.jetbrains.rhizomedb.impl.RTsuperclass(this, SharedEntity::class)
    com.jetbrains.rhizomedb.impl.RTsuperclass(this, SharedNotificationEntity::class)
    com.jetbrains.rhizomedb.impl.RTsuperclass(this, SharedRunDestinationNotificationEntity::class)
    // Where the attribute is already known, the property is attached to it. A null result skips
    // that step.
    com.jetbrains.rhizomedb.impl.RTfindAttribute(this, SharedRunDestinationNotificationEntity::title)?.let { attrEid ->
    com.jetbrains.rhizomedb.impl.RTaddPropertyToAttribute(this, attrEid, SharedRunDestinationNotificationEntity::title)}
    com.jetbrains.rhizomedb.impl.RTfindAttribute(this, SharedRunDestinationNotificationEntity::description)?.let { attrEid ->
    com.jetbrains.rhizomedb.impl.RTaddPropertyToAttribute(this, attrEid, SharedRunDestinationNotificationEntity::description)}
    com.jetbrains.rhizomedb.impl.RTfindAttribute(this, SharedRunDestinationNotificationEntity::type)?.let { attrEid ->
    com.jetbrains.rhizomedb.impl.RTaddPropertyToAttribute(this, attrEid, SharedRunDestinationNotificationEntity::type)}
    // uid is found under DurableEntity::uid, so the notification's uid gets the attribute id
    // already held for that property instead of an attribute of its own, and no uid attribute is
    // declared in this registrar.
    com.jetbrains.rhizomedb.impl.RTfindAttribute(this, DurableEntity::uid)?.let { attrEid ->
    com.jetbrains.rhizomedb.impl.RTaddPropertyToAttribute(this, attrEid, SharedRunDestinationNotificationEntity::uid)}
    // None of the three own attributes is unique.
    com.jetbrains.rhizomedb.impl.RTdeclareAttribute_fnNvajE(this, SharedRunDestinationNotificationEntity::title, "fleet.plugins.runDestination.common.SharedRunDestinationNotificationEntity/title", com.jetbrains.rhizomedb.impl.RTSchemaConstructor(false, false, false, false, false, false, true, false))
    // Each ident is the entity's qualified name, a slash and the property name, so these
    // attributes stay apart from same-named properties of other entity types; description and type
    // use the same flags as title.
    com.jetbrains.rhizomedb.impl.RTdeclareAttribute_fnNvajE(this, SharedRunDestinationNotificationEntity::description, "fleet.plugins.runDestination.common.SharedRunDestinationNotificationEntity/description", com.jetbrains.rhizomedb.impl.RTSchemaConstructor(false, false, false, false, false, false, true, false))
    com.jetbrains.rhizomedb.impl.RTdeclareAttribute_fnNvajE(this, SharedRunDestinationNotificationEntity::type, "fleet.plugins.runDestination.common.SharedRunDestinationNotificationEntity/type", com.jetbrains.rhizomedb.impl.RTSchemaConstructor(false, false, false, false, false, false, true, false))
    // Every attribute must be found by this point. A null lookup makes !! throw, and registration
    // fails.
    return SharedRunDestinationNotificationEntityGeneratedSchema(uidAttr = com.jetbrains.rhizomedb.impl.RTfindAttribute(this, DurableEntity::uid)!!.toLong(), titleAttr =
        com.jetbrains.rhizomedb.impl.RTfindAttribute(this, SharedRunDestinationNotificationEntity::title)!!.toLong(), descriptionAttr =
        com.jetbrains.rhizomedb.impl.RTfindAttribute(this, SharedRunDestinationNotificationEntity::description)!!.toLong(), typeAttr =
        com.jetbrains.rhizomedb.impl.RTfindAttribute(this, SharedRunDestinationNotificationEntity::type)!!.toLong())
  }
}
