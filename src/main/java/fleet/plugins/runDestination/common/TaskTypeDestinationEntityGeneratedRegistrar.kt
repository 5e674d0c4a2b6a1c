/*
 * Builds the schema for TaskTypeDestinationEntity and returns its factory. The superclasses come
 * first. Next, existing attributes for runDestinations, taskType and the inherited uid get this
 * entity's properties attached, and then runDestinations and taskType are declared. Finally, all
 * three ids are looked up for TaskTypeDestinationEntityGeneratedSchema.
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

object TaskTypeDestinationEntityGeneratedRegistrar: SchemaRegistrar {
  override fun SchemaBuilder.registerSchema(): EntityFactory {
                RTsuperclass(this@registerSchema, LegacyEntity::class)
            RTsuperclass(this@registerSchema, DurableEntity::class)
            RTsuperclass(this@registerSchema, SharedEntity::class)
            RTsuperclass(this@registerSchema, TaskTypeDestinationEntity::class)
            // Each ?.let attaches a property only when RTfindAttribute finds the attribute, and a
            // null result skips it silently.
            RTfindAttribute(this@registerSchema, TaskTypeDestinationEntity::runDestinations)
                ?.let { RTaddPropertyToAttribute(this, it, TaskTypeDestinationEntity::runDestinations) }
        RTfindAttribute(this@registerSchema, TaskTypeDestinationEntity::taskType)
                ?.let { RTaddPropertyToAttribute(this, it, TaskTypeDestinationEntity::taskType) }
        RTfindAttribute(this@registerSchema, DurableEntity::uid)
                ?.let { RTaddPropertyToAttribute(this, it, TaskTypeDestinationEntity::uid) }
            RTdeclareAttribute_fnNvajE(this, TaskTypeDestinationEntity::runDestinations,"fleet.plugins.runDestination.common.TaskTypeDestinationEntity/runDestinations", RTSchemaConstructor(isComputable = false, false, isUnique = false, invertedUnique = false, indexedComputable = false, indexedRef = false, autoincrement = true, invertedCascadeDelete = false))
                    // Unlike runDestinations, taskType is declared with invertedUnique = true.
                    // This matches the @Unique on the interface, which
                    // rememberTaskTypeDestinations relies on when it keys changeOrCreate by task
                    // type.
                    RTdeclareAttribute_fnNvajE(this, TaskTypeDestinationEntity::taskType,"fleet.plugins.runDestination.common.TaskTypeDestinationEntity/taskType", RTSchemaConstructor(isComputable = false, false, isUnique = false, invertedUnique = true, indexedComputable = false, indexedRef = false, autoincrement = true, invertedCascadeDelete = false))
                // Each !! throws if its attribute is missing, so these lookups must follow the
                // declarations. The order uid, runDestinations, taskType matches the schema's
                // constructor.
                return TaskTypeDestinationEntityGeneratedSchema(RTfindAttribute(this@registerSchema, DurableEntity::uid)!!.toLong()
                ,RTfindAttribute(this@registerSchema, TaskTypeDestinationEntity::runDestinations)!!.toLong()
,RTfindAttribute(this@registerSchema, TaskTypeDestinationEntity::taskType)!!.toLong()
)
              }
}
