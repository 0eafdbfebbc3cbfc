// Stand-in for the offer SDK's ad models (constructor arguments kept, no behaviour).
package ad

class Ad(val type: String)

class AdDisplayOptions

class RequiredInformation(val name: String)
