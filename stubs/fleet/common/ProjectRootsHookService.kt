// Stand-in for the host IDE's project-roots hook service.
package fleet.common

import fleet.common.topology.ServiceEntity
import fleet.common.topology.ServiceProviderEntity

class ProjectRootsHookService(provider: ServiceProviderEntity) : ServiceEntity(provider)
