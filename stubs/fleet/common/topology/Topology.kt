// Stand-in for the host IDE's service topology: services and the providers behind them.
package fleet.common.topology

import com.jetbrains.rhizomedb.Entity

class ServiceProviderEntity : Entity

open class ServiceEntity(val provider: ServiceProviderEntity) : Entity
