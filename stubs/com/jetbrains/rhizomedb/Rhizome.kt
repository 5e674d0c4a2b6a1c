// Stand-in for the host IDE's entity database (rhizomedb), which can't be had here: one in-memory
// database made current by the host's part, with only the members this module calls.
package com.jetbrains.rhizomedb

import com.jetbrains.rhizomedb.impl.BaseEntity
import com.jetbrains.rhizomedb.impl.EntityFactory
import com.jetbrains.rhizomedb.impl.RTSchemaConstructor
import com.jetbrains.rhizomedb.impl.SchemaBuilder
import com.jetbrains.rhizomedb.impl.SchemaRegistrar
import fleet.kernel.DurableEntity
import fleet.util.UID
import kotlin.reflect.KClass
import kotlin.reflect.KMutableProperty1
import kotlin.reflect.KProperty
import kotlin.reflect.KProperty1

interface Entity

interface LegacyEntity : Entity

@Target(AnnotationTarget.PROPERTY)
annotation class Unique

interface ChangeScope

class Attribute(val ident: String, val schema: RTSchemaConstructor)

/**
 * Holds the attributes, the entity factories by entity type, the entities and their values. The
 * kernel's DurableEntity::uid attribute is declared before the registrars run.
 */
class DB(vararg registrars: SchemaRegistrar) {
  private val attributes = ArrayList<Attribute>()
  val propertyAttributes = HashMap<KProperty<*>, Int>()
  val entities = ArrayList<Entity>()
  private val factories = HashMap<KClass<*>, EntityFactory>()
  private val values = HashMap<Pair<Int, Long>, Any?>()

  init {
    val uid = declareAttribute("fleet.kernel.DurableEntity/uid", RTSchemaConstructor(false, false, true, false, false, false, false, false))
    propertyAttributes[DurableEntity::uid] = uid
    for (registrar in registrars) {
      val builder = SchemaBuilder(this)
      val factory = with(registrar) { builder.registerSchema() }
      // The registrar names the entity's own type last, after its supertypes.
      factories[builder.superclasses.last()] = factory
    }
  }

  fun declareAttribute(ident: String, schema: RTSchemaConstructor): Int {
    val known = attributes.indexOfFirst { it.ident == ident }
    if (known >= 0) return known
    attributes += Attribute(ident, schema)
    return attributes.size - 1
  }

  operator fun get(entity: BaseEntity, attr: Long): Any? = values[entity.eid to attr]

  operator fun set(entity: BaseEntity, attr: Long, value: Any?) {
    values[entity.eid to attr] = value
  }

  fun <E : Entity> create(type: KClass<E>): E {
    val factory = factories[type] ?: error("${type.simpleName} is not registered")
    @Suppress("UNCHECKED_CAST")
    val entity = factory.create(entities.size, true) as E
    entities += entity
    if (entity is DurableEntity) entity.uid = UID.random()
    return entity
  }

  companion object {
    lateinit var current: DB
  }
}

inline fun <reified E : Entity, V> lookup(property: KProperty1<E, V>, value: V): List<E> =
  DB.current.entities.filterIsInstance<E>().filter { property.get(it) == value }

inline fun <reified E : Entity, V> lookupOne(property: KProperty1<E, V>, value: V): E? =
  lookup(property, value).firstOrNull()

@Suppress("UNCHECKED_CAST")
inline fun <reified E : Entity> ChangeScope.changeOrCreate(property: KProperty1<E, *>, value: Any?, block: E.() -> Unit): E {
  val entity = lookupOne(property as KProperty1<E, Any?>, value)
    ?: DB.current.create(E::class).also { (property as KMutableProperty1<E, Any?>).set(it, value) }
  return entity.apply(block)
}
