/*
 * Builds the schema for RunDestinationInstallRequestEntity and returns the factory that creates
 * its entity objects. registerSchema first names the superclasses. It then attaches this entity's
 * properties to any matching attributes that already exist and declares runDestinationContext and
 * type. Last, it looks up all three attribute ids and hands them to
 * RunDestinationInstallRequestEntityGeneratedSchema.
 */
package fleet.plugins.runDestination.common

import com.jetbrains.rhizomedb.LegacyEntity
import com.jetbrains.rhizomedb.impl.EntityFactory
import com.jetbrains.rhizomedb.impl.RTSchemaConstructor
import com.jetbrains.rhizomedb.impl.RTaddPropertyToAttribute
import com.jetbrains.rhizomedb.impl.RTdeclareAttribute_fnNvajE
import com.jetbrains.rhizomedb.impl.RTfindAttribute
import com.jetbrains.rhizomedb.impl.RTsuperclass
import com.jetbrains.rhizomedb.impl.SchemaBuilder
import com.jetbrains.rhizomedb.impl.SchemaRegistrar

import fleet.kernel.DurableEntity
import fleet.kernel.SharedEntity

object RunDestinationInstallRequestEntityGeneratedRegistrar: SchemaRegistrar {
  override fun SchemaBuilder.registerSchema(): EntityFactory {
                RTsuperclass(this@registerSchema, LegacyEntity::class)
            RTsuperclass(this@registerSchema, DurableEntity::class)
            RTsuperclass(this@registerSchema, SharedEntity::class)
            RTsuperclass(this@registerSchema, RunDestinationInstallRequestEntity::class)
            // RTfindAttribute can return null, and then the ?.let skips attaching the property
            // without error.
            RTfindAttribute(this@registerSchema, RunDestinationInstallRequestEntity::runDestinationContext)
                ?.let { RTaddPropertyToAttribute(this, it, RunDestinationInstallRequestEntity::runDestinationContext) }
        RTfindAttribute(this@registerSchema, RunDestinationInstallRequestEntity::type)
                ?.let { RTaddPropertyToAttribute(this, it, RunDestinationInstallRequestEntity::type) }
        // uid is looked up through DurableEntity::uid because it is inherited. It is never
        // declared here, so the final lookup needs that superclass attribute to exist.
        RTfindAttribute(this@registerSchema, DurableEntity::uid)
                ?.let { RTaddPropertyToAttribute(this, it, RunDestinationInstallRequestEntity::uid) }
            RTdeclareAttribute_fnNvajE(this, RunDestinationInstallRequestEntity::runDestinationContext,"fleet.plugins.runDestination.common.RunDestinationInstallRequestEntity/runDestinationContext", RTSchemaConstructor(isComputable = false, false, isUnique = false, invertedUnique = false, indexedComputable = false, indexedRef = false, autoincrement = true, invertedCascadeDelete = false))
                    RTdeclareAttribute_fnNvajE(this, RunDestinationInstallRequestEntity::type,"fleet.plugins.runDestination.common.RunDestinationInstallRequestEntity/type", RTSchemaConstructor(isComputable = false, false, isUnique = false, invertedUnique = false, indexedComputable = false, indexedRef = false, autoincrement = true, invertedCascadeDelete = false))
                // These lookups must come after the declarations above, since each !! throws if
                // its attribute is not found. The ids go in uid, runDestinationContext, type order
                // to match the schema's constructor.
                return RunDestinationInstallRequestEntityGeneratedSchema(RTfindAttribute(this@registerSchema, DurableEntity::uid)!!.toLong()
                ,RTfindAttribute(this@registerSchema, RunDestinationInstallRequestEntity::runDestinationContext)!!.toLong()
,RTfindAttribute(this@registerSchema, RunDestinationInstallRequestEntity::type)!!.toLong()
)
              }
}
