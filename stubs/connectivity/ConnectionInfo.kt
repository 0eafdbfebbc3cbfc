// Stand-in for the offer SDK's connection info (constructor arguments kept, no behaviour).
package connectivity

import android.content.Context

class ConnectionInfo(val context: Context)
