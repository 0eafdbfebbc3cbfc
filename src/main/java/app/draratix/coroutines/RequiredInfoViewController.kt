package app.draratix.coroutines

/** The required-information screen's controller is the controller dependencies it was given. */
typealias RequiredInfoViewController = ControllerDependencies
