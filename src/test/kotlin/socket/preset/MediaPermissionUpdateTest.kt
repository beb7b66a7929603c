/*
 * Checks the bytes MediaPermissionUpdate's adapter writes and how it reads and redacts them, with
 * expected bytes given as hex.
 */
package socket.preset

import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertNull
import okio.ByteString
import okio.ByteString.Companion.decodeHex
import socket.preset.StreamPermissionType.STREAM_PERMISSION_TYPE_ALLOWED
import socket.preset.StreamPermissionType.STREAM_PERMISSION_TYPE_NOT_ALLOWED

class MediaPermissionUpdateTest {
  private val adapter = MediaPermissionUpdate.ADAPTER

  @Test fun roundTripsAndWritesNothingForAbsentFields() {
    val update = MediaPermissionUpdate(
      video = STREAM_PERMISSION_TYPE_ALLOWED,
      screenshare = STREAM_PERMISSION_TYPE_NOT_ALLOWED
    )
    // 08 tags field 1 as a varint and 01 is ALLOWED; 18 tags field 3 and 00 is NOT_ALLOWED,
    // written even though it is zero because the field is set, while the unset field adds no
    // bytes.
    assertEquals("08011800", adapter.encodeByteString(update).hex())
    assertEquals(update, adapter.decode(adapter.encode(update)))
    assertEquals(0, adapter.encode(MediaPermissionUpdate()).size)
  }

  @Test fun unknownPermissionNumberDecodesToNullAndIsPassedOn() {
    // Field 3 holds 5, which has no enum constant, so it reads as null, yet re-encoding gives the
    // same bytes: the number is carried along, not lost.
    val bytes = "1805".decodeHex()
    val update = adapter.decode(bytes)
    assertNull(update.screenshare)
    assertEquals(bytes, adapter.encodeByteString(update))
  }

  @Test fun redactKeepsPermissionsAndDropsUnknownFields() {
    // Fields 1 and 2 hold 1 and 0; field 4 holds varint ff01, which is 255, in a field the message
    // does not know.
    val update = adapter.decode("0801100020ff01".decodeHex())
    val redacted = adapter.redact(update)
    assertEquals(MediaPermissionUpdate(STREAM_PERMISSION_TYPE_ALLOWED, STREAM_PERMISSION_TYPE_NOT_ALLOWED), redacted)
    assertEquals(ByteString.EMPTY, redacted.unknownFields)
  }
}
