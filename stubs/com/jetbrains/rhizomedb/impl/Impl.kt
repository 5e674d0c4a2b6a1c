// Stand-in for the host IDE's entity database (rhizomedb) runtime that the generated entity files
// call: schema registration and attribute reads and writes, against the current DB.
package com.jetbrains.rhizomedb.impl

import com.jetbrains.rhizomedb.DB
import com.jetbrains.rhizomedb.Entity
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

interface EntityFactory {
  fun create(eid: Int, initialized: Boolean): Entity
}

class SchemaBuilder(val db: DB) {
  val superclasses = ArrayList<KClass<*>>()
}

interface SchemaRegistrar {
  fun SchemaBuilder.registerSchema(): EntityFactory
}

abstract class BaseEntity(val eid: Int, entityClass: KClass<*>, initialized: Boolean) : Entity

data class RTSchemaConstructor(
  val isComputable: Boolean,
  val isMany: Boolean,
  val isUnique: Boolean,
  val invertedUnique: Boolean,
  val indexedComputable: Boolean,
  val indexedRef: Boolean,
  val autoincrement: Boolean,
  val invertedCascadeDelete: Boolean,
)

fun RTget(entity: BaseEntity, attr: Long): Any? = DB.current[entity, attr]

fun RTset(entity: BaseEntity, attr: Long, value: Any?) {
  DB.current[entity, attr] = value
}

fun RTsuperclass(builder: SchemaBuilder, superclass: KClass<*>) {
  builder.superclasses += superclass
}

fun RTfindAttribute(builder: SchemaBuilder, property: KProperty<*>): Int? = builder.db.propertyAttributes[property]

fun RTaddPropertyToAttribute(builder: SchemaBuilder, attr: Int, property: KProperty<*>) {
  builder.db.propertyAttributes[property] = attr
}

fun RTdeclareAttribute_fnNvajE(builder: SchemaBuilder, property: KProperty<*>, ident: String, schema: RTSchemaConstructor) {
  builder.db.propertyAttributes[property] = builder.db.declareAttribute(ident, schema)
}
