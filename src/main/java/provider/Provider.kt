package provider

interface Provider {
    fun getProvider(): ri.a_2

    /** The context the provided dialogs are built in. */
    fun createDialogContext(): Any
}
