// Stand-in for the host IDE's document lookup of a file location.
package fleet.common.document

import fleet.api.LocationInFile
import fleet.util.UID

fun LocationInFile.documentIdOrFail(): UID = documentId ?: error("No document is open at $this")
