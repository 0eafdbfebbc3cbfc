package app.requiredinfo

/** One field of the required-information form, sent under its name. */
abstract class RequiredInfoItem(val name: String)

/** A free-text field. */
open class TextRequiredInfo(name: String) : RequiredInfoItem(name)

/** A choice among radio buttons, each tagged with the value it stands for. */
class RadioRequiredInfo(name: String) : RequiredInfoItem(name)

/** A whole number from min to max; errorMessage is shown for anything else. */
class NumberRequiredInfo(name: String, val min: Int, val max: Int, val errorMessage: String) : RequiredInfoItem(name)
