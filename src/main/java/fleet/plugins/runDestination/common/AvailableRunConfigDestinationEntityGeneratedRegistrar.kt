/*
 * Registers the schema for the available-destination entity and returns the factory the database
 * uses to build its instances. It records the four supertypes, binds properties to attributes the
 * builder already knows, declares the entity's own two attributes under fully qualified names, and
 * then resolves all three attribute ids into a schema object. The Impl class reads and writes
 * through those ids, so this schema links registration to every later property access.
 */
package fleet.plugins.runDestination.common

import com.jetbrains.rhizomedb.impl.SchemaBuilder

import fleet.kernel.DurableEntity
import fleet.kernel.SharedEntity

object AvailableRunConfigDestinationEntityGeneratedRegistrar: com.jetbrains.rhizomedb.impl.SchemaRegistrar {
  override fun SchemaBuilder.registerSchema(): com.jetbrains.rhizomedb.impl.EntityFactory {
    com.jetbrains.rhizomedb.impl.RTsuperclass(this, com.jetbrains.rhizomedb.LegacyEntity::class)
    com.jetbrains.rhizomedb.impl.RTsuperclass(this, DurableEntity::class)
    com.jetbrains.rhizomedb.impl.RTsuperclass(this, SharedEntity::class)
    com.jetbrains.rhizomedb.impl.RTsuperclass(this, AvailableRunConfigDestinationEntity::class)
    // The ?.let binds the property only when the lookup returns an id; a null result skips the
    // binding without error.
    com.jetbrains.rhizomedb.impl.RTfindAttribute(this, AvailableRunConfigDestinationEntity::destinationNavigationKey)?.let { attrEid ->
    com.jetbrains.rhizomedb.impl.RTaddPropertyToAttribute(this, attrEid, AvailableRunConfigDestinationEntity::destinationNavigationKey)}
    com.jetbrains.rhizomedb.impl.RTfindAttribute(this, AvailableRunConfigDestinationEntity::runDestinations)?.let { attrEid ->
    com.jetbrains.rhizomedb.impl.RTaddPropertyToAttribute(this, attrEid, AvailableRunConfigDestinationEntity::runDestinations)}
    com.jetbrains.rhizomedb.impl.RTfindAttribute(this, DurableEntity::uid)?.let { attrEid ->
    com.jetbrains.rhizomedb.impl.RTaddPropertyToAttribute(this, attrEid, AvailableRunConfigDestinationEntity::uid)}
    // The two flag lists differ only in the fourth position, which is set for the key that the
    // interface marks @Unique.
    com.jetbrains.rhizomedb.impl.RTdeclareAttribute_fnNvajE(this, AvailableRunConfigDestinationEntity::destinationNavigationKey, "fleet.plugins.runDestination.common.AvailableRunConfigDestinationEntity/destinationNavigationKey", com.jetbrains.rhizomedb.impl.RTSchemaConstructor(false, false, false, true, false, false, true, false))
    com.jetbrains.rhizomedb.impl.RTdeclareAttribute_fnNvajE(this, AvailableRunConfigDestinationEntity::runDestinations, "fleet.plugins.runDestination.common.AvailableRunConfigDestinationEntity/runDestinations", com.jetbrains.rhizomedb.impl.RTSchemaConstructor(false, false, false, false, false, false, true, false))
    // Each !! throws NullPointerException if an attribute is still not found, so all three must
    // exist once the declarations above have run.
    return AvailableRunConfigDestinationEntityGeneratedSchema(uidAttr = com.jetbrains.rhizomedb.impl.RTfindAttribute(this, DurableEntity::uid)!!.toLong(),
      destinationNavigationKeyAttr = com.jetbrains.rhizomedb.impl.RTfindAttribute(this,
          AvailableRunConfigDestinationEntity::destinationNavigationKey)!!.toLong(), runDestinationsAttr = com.jetbrains.rhizomedb.impl.RTfindAttribute(this,
          AvailableRunConfigDestinationEntity::runDestinations)!!.toLong())
  }
}
