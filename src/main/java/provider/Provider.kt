package provider

interface Provider {
    fun getProvider(): ri.a_2
}
