// Stand-in for the host IDE's project root entities.
package fleet.common.fs

import com.jetbrains.rhizomedb.Entity
import fleet.api.ProjectRootId
import fleet.api.ProjectRootStatus
import fleet.common.ProjectRootsHookService

class SharedProjectRootEntity(val id: ProjectRootId, val fileAddress: String) : Entity

class SharedProjectRootStatusEntity(val root: SharedProjectRootEntity, val status: ProjectRootStatus, val projectRootService: ProjectRootsHookService) : Entity
