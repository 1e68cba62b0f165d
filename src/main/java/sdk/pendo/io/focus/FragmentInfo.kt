package sdk.pendo.io.focus

/**
 * A class representing the metadata of a fragment in the activity.
 *
 * @property fragmentName The name of the fragment.
 * @property fragmentLevel The level of the fragment.
 * @property rootViewHashCode The hash code of the fragment's root view, used for identification.
 *
 */

internal class FragmentInfo(
    val fragmentName: String,
    val fragmentLevel: Int,
    val rootViewHashCode: Int) {

    /**
     * Value equality over all three fields, matching hashCode, so instances work as map keys and
     * set members.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FragmentInfo) return false

        if (fragmentName != other.fragmentName) return false
        if (fragmentLevel != other.fragmentLevel) return false
        if (rootViewHashCode != other.rootViewHashCode) return false

        return true
    }

    override fun hashCode(): Int {
        // Example: name hash h, level 2, root hash 7 gives (31*h + 2)*31 + 7 = 961*h + 69, with
        // Int overflow wrapping.
        var result = fragmentName.hashCode()
        result = 31 * result + fragmentLevel.hashCode()
        result = 31 * result + rootViewHashCode.hashCode()
        return result
    }

    override fun toString(): String {
        return "FragmentInfo(fragmentName=$fragmentName, fragmentLevel=$fragmentLevel, rootViewHashCode=$rootViewHashCode)"
    }
}
