// Stand-in for the host IDE's shared notification entity type.
package fleet.common.notifications

import fleet.kernel.SharedEntity

interface SharedNotificationEntity : SharedEntity
