/*
 * Holds a mutable list of nullable values and prints them as a list.
 */
package definition

class DefinitionParameters(val _values: MutableList<Any?> = mutableListOf()) {

    override fun toString(): String{
        return "DefinitionParameters${_values.toList()}"
    }
}
