package flowutil

/** The LiveData observer under the name this package's callers use. */
typealias FlowObserver = flow.FlowObserver
