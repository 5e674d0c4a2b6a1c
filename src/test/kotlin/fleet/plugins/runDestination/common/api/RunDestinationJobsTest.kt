/*
 * JUnit tests for this module's run destination functions and entities, run against a database
 * rebuilt before each test. The database holds one service provider with one project-roots hook
 * service, which carries a ready status for the root at "/project" and an ignored status for the
 * root at "/ignored". The tests check the stored selections, the per-task-type memory, clearing,
 * the sets of available destinations, the way each kind of config resolves to a context, and the
 * lookup of install requests and notifications by type.
 */
package fleet.plugins.runDestination.common.api

import com.jetbrains.rhizomedb.DB
import com.jetbrains.rhizomedb.changeOrCreate
import com.jetbrains.rhizomedb.lookup
import fleet.api.Directory
import fleet.api.LocationInFile
import fleet.api.ProjectRootId
import fleet.api.ProjectRootStatus
import fleet.common.ProjectRootsHookService
import fleet.common.fs.SharedProjectRootEntity
import fleet.common.fs.SharedProjectRootStatusEntity
import fleet.common.run.api.DocumentBasedRunConfigEntity
import fleet.common.run.api.ProvidedRunConfigEntity
import fleet.common.run.api.RunConfigEntity
import fleet.common.run.api.RunTaskConfigEntity
import fleet.common.topology.ServiceProviderEntity
import fleet.kernel.change
import fleet.kernel.shared
import fleet.plugins.runDestination.common.AvailableRunConfigDestinationEntityGeneratedRegistrar
import fleet.plugins.runDestination.common.RunConfigDestinationEntityGeneratedRegistrar
import fleet.plugins.runDestination.common.RunDestinationInstallRequestEntity
import fleet.plugins.runDestination.common.RunDestinationInstallRequestEntityGeneratedRegistrar
import fleet.plugins.runDestination.common.SharedRunDestinationNotificationEntity
import fleet.plugins.runDestination.common.SharedRunDestinationNotificationEntity.Type
import fleet.plugins.runDestination.common.SharedRunDestinationNotificationEntityGeneratedRegistrar
import fleet.plugins.runDestination.common.TaskTypeDestinationEntityGeneratedRegistrar
import fleet.plugins.runDestination.protocol.RunDestination
import fleet.plugins.runDestination.protocol.RunDestinationContext
import fleet.protocol.run.TaskDescriptor
import fleet.protocol.run.TaskType
import fleet.util.UID
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNotNull
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.BeforeEach
import org.junit.jupiter.api.Test

class RunDestinationJobsTest {
  private val a = RunDestination("a")
  private val b = RunDestination("b")
  private val gradle = TaskType("gradle")
  private val config = RunTaskConfigEntity("build", gradle, navigationKey = "build")
  private val root = SharedProjectRootEntity(ProjectRootId("project"), "/project")
  private val ignoredRoot = SharedProjectRootEntity(ProjectRootId("ignored"), "/ignored")
  private val provider = ServiceProviderEntity()

  /**
   * DB.current is one global, so it is rebuilt before each test; otherwise entities from earlier
   * tests would stay in it and the exact lists that the lookups by type must return would not
   * hold.
   */
  @BeforeEach
  fun freshDatabase() {
    DB.current = DB(
      AvailableRunConfigDestinationEntityGeneratedRegistrar,
      RunConfigDestinationEntityGeneratedRegistrar,
      RunDestinationInstallRequestEntityGeneratedRegistrar,
      SharedRunDestinationNotificationEntityGeneratedRegistrar,
      TaskTypeDestinationEntityGeneratedRegistrar,
    )
    val service = ProjectRootsHookService(provider)
    // The root entities themselves are not added. Lookups reach them through the two status
    // entities, and because both statuses share one service, a lookup for a directory sees both
    // roots.
    DB.current.entities += listOf(
      provider, service,
      SharedProjectRootStatusEntity(root, ProjectRootStatus.Ready, service),
      SharedProjectRootStatusEntity(ignoredRoot, ProjectRootStatus.Ignored, service),
    )
  }

  /**
   * selectDestination suspends, so this helper runs it in runBlocking for the test methods, which
   * do not suspend.
   */
  private fun select(config: RunConfigEntity, vararg destinations: RunDestination) = runBlocking { selectDestination(config, *destinations) }

  @Test
  fun `selecting stores distinct destinations, replaces the last selection and ignores an empty one`() {
    // a, b, a is stored as [a, b]: each repeat is dropped and the order of first appearance is
    // kept.
    select(config, a, b, a)
    assertEquals(listOf(a, b), findRunConfigDestinations(config))
    select(config, b)
    assertEquals(listOf(b), findRunConfigDestinations(config))
    // Selecting nothing leaves the earlier [b] in place instead of clearing it.
    select(config)
    assertEquals(listOf(b), findRunConfigDestinations(config))
  }

  @Test
  fun `configs without a navigation key share the default entry`() {
    // Both configs have a null navigation key, so the lookup for "two" finds what was stored for
    // "one".
    select(RunTaskConfigEntity("one", gradle), a)
    assertEquals(listOf(a), findRunConfigDestinations(RunTaskConfigEntity("two", gradle)))
  }

  @Test
  fun `a selection is remembered per task type unless asked not to`() {
    select(config, a, b)
    assertEquals(listOf(a, b), findTaskTypeDestinations(gradle))
    assertNull(findTaskTypeDestinations(TaskType("npm")))
    // Asked not to remember, the selection still replaces the config's [a, b] with [b], while the
    // destinations remembered for gradle stay [a, b].
    runBlocking { change { shared { selectDestination(config, listOf(b), rememberTaskTypeDestinations = false) } } }
    assertEquals(listOf(b), findRunConfigDestinations(config))
    assertEquals(listOf(a, b), findTaskTypeDestinations(gradle))
  }

  @Test
  fun `clearing leaves an empty selection, where a config never selected has none`() {
    select(config, a)
    // After clearing, a config that had a selection gives an empty list, while a key that was
    // never selected gives null.
    runBlocking { change { shared { clearSelectedDestinations(config) } } }
    assertEquals(emptyList<RunDestination>(), findRunConfigDestinations(config))
    assertNull(findRunConfigDestinations(RunTaskConfigEntity("test", gradle, navigationKey = "test")))
  }

  @Test
  fun `available destinations are kept as a set per navigation key`() {
    // The list a, b, a comes back as the set {a, b}, and a navigation key with nothing stored
    // gives null.
    runBlocking { change { updateAvailableRunDestination(config, listOf(a, b, a)) } }
    assertEquals(setOf(a, b), findAvailableRunConfigDestinations(config))
    assertNull(findAvailableRunConfigDestinations(RunTaskConfigEntity("test", gradle, navigationKey = "test")))
  }

  @Test
  fun `task and document-based configs resolve to a descriptor under a ready root only`() {
    // Task and document-based configs with the same name and type give equal descriptors, because
    // both are built from the name, the type and the given root.
    val descriptor = RunDestinationContext.Descriptor(TaskDescriptor("build", gradle), root.id)
    assertEquals(descriptor, findRunDestinationContext(config, root))
    assertEquals(descriptor, findRunDestinationContext(DocumentBasedRunConfigEntity("build", gradle), root))
    // The ignored root has no status that is ready for requests, so resolving stops before the
    // config is looked at.
    assertNull(findRunDestinationContext(config, ignoredRoot))
    // An anonymous kind of run config matches no case and gives null.
    assertNull(findRunDestinationContext(object : RunConfigEntity("other", gradle, null) {}, root))
  }

  @Test
  fun `provided configs resolve by their location`() {
    val inFile = ProvidedRunConfigEntity("main", gradle, LocationInFile(UID("doc"), 12..20))
    // The offset is the first value of the range, so 12..20 gives 12.
    assertEquals(RunDestinationContext.DocumentLocation(UID("doc"), 12), findRunDestinationContext(inFile, root))
    val inRoot = ProvidedRunConfigEntity("test", gradle, Directory("/project"))
    // The root id here comes from the status whose root directory equals "/project", not from the
    // root argument, which is only checked for readiness.
    assertEquals(RunDestinationContext.Descriptor(TaskDescriptor("test", gradle), root.id), findRunDestinationContext(inRoot, root))
    // "/ignored" matches a root, but that root's status is Ignored, so the result is null, just as
    // it is for "/elsewhere", which matches no root.
    assertNull(findRunDestinationContext(ProvidedRunConfigEntity("test", gradle, Directory("/ignored")), root))
    assertNull(findRunDestinationContext(ProvidedRunConfigEntity("test", gradle, Directory("/elsewhere")), root))
  }

  @Test
  fun `an install request keeps its context and type and is found by type`() {
    val context = RunDestinationContext.Descriptor(TaskDescriptor("build", gradle), root.id)
    val request = runBlocking {
      // The request is keyed by its context and created here, since the database is new; the block
      // sets its type.
      change { changeOrCreate<RunDestinationInstallRequestEntity>(RunDestinationInstallRequestEntity::runDestinationContext, context) { type = gradle } }
    }
    assertEquals(context, request.runDestinationContext)
    assertNotNull(request.uid)
    // The lookup by type finds only this request, and a type that has no request gives an empty
    // list rather than null.
    assertEquals(listOf(request), lookup(RunDestinationInstallRequestEntity::type, gradle))
    assertEquals(emptyList<RunDestinationInstallRequestEntity>(), lookup(RunDestinationInstallRequestEntity::type, TaskType("npm")))
  }

  @Test
  fun `a notification keeps its title, description and type and is found by type`() {
    // Each call stores a notification keyed by its title, so the two different titles below make
    // two separate entities.
    fun notify(title: String, kind: Type) = runBlocking {
      change {
        changeOrCreate<SharedRunDestinationNotificationEntity>(SharedRunDestinationNotificationEntity::title, title) {
          description = "$title happened"
          type = kind
        }
      }
    }
    val error = notify("Install failed", Type.Error)
    val info = notify("Installed", Type.Info)
    assertEquals(listOf("Install failed", "Install failed happened", Type.Error), listOf(error.title, error.description, error.type))
    assertNotNull(error.uid)
    // The two notifications are told apart by their type: each lookup finds only the one with that
    // type.
    assertEquals(listOf(error), lookup(SharedRunDestinationNotificationEntity::type, Type.Error))
    assertEquals(listOf(info), lookup(SharedRunDestinationNotificationEntity::type, Type.Info))
  }
}
