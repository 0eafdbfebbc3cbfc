// Stand-in for the offer SDK's per-presenter view state (constructor arguments kept, no behaviour).
package state

class AdViewState
