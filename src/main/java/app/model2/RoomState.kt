/*
 * Either no room, or a room identified only by its name.
 */
package app.model2

sealed class RoomState {
    object NoRoom : RoomState()
    data class Room(
        val name: String
    ) : RoomState()
}
