// Stand-in for the host IDE's kernel: durable and shared entities, and changes run against the
// current DB.
package fleet.kernel

import com.jetbrains.rhizomedb.ChangeScope
import com.jetbrains.rhizomedb.DB
import com.jetbrains.rhizomedb.Entity
import com.jetbrains.rhizomedb.LegacyEntity
import com.jetbrains.rhizomedb.changeOrCreate
import fleet.util.UID
import kotlin.reflect.KProperty1

interface DurableEntity : LegacyEntity {
  var uid: UID
}

interface SharedEntity : DurableEntity

interface SharedChangeScope : ChangeScope

suspend fun <T> change(block: ChangeScope.() -> T): T = object : ChangeScope {}.block()

fun <T> ChangeScope.shared(block: SharedChangeScope.() -> T): T = object : SharedChangeScope {}.block()

inline fun <reified E : Entity> SharedChangeScope.changeOrCreate(property: KProperty1<E, *>, value: Any?, block: E.() -> Unit): E =
  changeOrCreate<E>(property, value, block)
