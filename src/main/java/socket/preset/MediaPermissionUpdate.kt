/*
 * Holds a proto3 message with three optional stream permission settings (video, audio,
 * screenshare), each a StreamPermissionType, plus any wire bytes this class does not recognise,
 * kept in unknownFields. The companion ADAPTER does all wire work: it sizes, encodes (forward and
 * reverse) and decodes the three tagged fields. equals, hashCode and toString cover the same
 * fields. Instances are immutable, so changes go through copy, which redact also uses to drop the
 * unknown bytes. Builders are not available, so newBuilder always throws.
 */
package socket.preset

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import kotlin.DeprecationLevel
import okio.ByteString

class MediaPermissionUpdate(
  @WireField(
    tag = 1,
    adapter = "socket.preset.StreamPermissionType#ADAPTER"
  )
  val video: StreamPermissionType? = null,
  @WireField(
    tag = 2,
    adapter = "socket.preset.StreamPermissionType#ADAPTER"
  )
  val audio: StreamPermissionType? = null,
  @WireField(
    tag = 3,
    adapter = "socket.preset.StreamPermissionType#ADAPTER"
  )
  val screenshare: StreamPermissionType? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<MediaPermissionUpdate, Nothing>(ADAPTER, unknownFields) {
  /**
   * Hidden from Kotlin callers; calling it from elsewhere always throws AssertionError, so copy is
   * the way to derive a changed message.
   */
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Unknown bytes take part in equality, so two messages with the same three permissions but
   * different retained unknown data are not equal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is MediaPermissionUpdate) return false
    if (unknownFields != other.unknownFields) return false
    if (video != other.video) return false
    if (audio != other.audio) return false
    if (screenshare != other.screenshare) return false
    return true
  }

  /**
   * The result is cached in the inherited hashCode field, with 0 meaning not yet computed; a hash
   * that really comes out as 0 is recomputed on every call. Each null field adds 0 before the next
   * multiply by 37.
   */
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (video?.hashCode() ?: 0)
      result = result * 37 + (audio?.hashCode() ?: 0)
      result = result * 37 + (screenshare?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  /**
   * Null fields are left out and unknownFields is never printed, so a message with only audio set
   * prints as MediaPermissionUpdate{audio=<value>}.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    if (video != null) result += """video=$video"""
    if (audio != null) result += """audio=$audio"""
    if (screenshare != null) result += """screenshare=$screenshare"""
    return result.joinToString(prefix = "MediaPermissionUpdate{", separator = ", ", postfix = "}")
  }

  fun copy(
    video: StreamPermissionType? = this.video,
    audio: StreamPermissionType? = this.audio,
    screenshare: StreamPermissionType? = this.screenshare,
    unknownFields: ByteString = this.unknownFields
  ): MediaPermissionUpdate = MediaPermissionUpdate(video, audio, screenshare, unknownFields)

  companion object {
    val ADAPTER: ProtoAdapter<MediaPermissionUpdate> = object : ProtoAdapter<MediaPermissionUpdate>(
      FieldEncoding.LENGTH_DELIMITED, 
      MediaPermissionUpdate::class, 
      "type.googleapis.com/socket.preset.MediaPermissionUpdate", 
      Syntax.PROTO_3, 
      null, 
      "socket/preset.proto"
    ) {
      // This must agree byte for byte with what encode writes. Wire adds nothing for a null field,
      // so an empty message's size is just the length of its unknown bytes.
      override fun encodedSize(value: MediaPermissionUpdate): Int = 
        StreamPermissionType.ADAPTER.encodedSizeWithTag(1, value.video) +
        StreamPermissionType.ADAPTER.encodedSizeWithTag(2, value.audio) +
        StreamPermissionType.ADAPTER.encodedSizeWithTag(3, value.screenshare) +
        value.unknownFields.size

      override fun encode(writer: ProtoWriter, value: MediaPermissionUpdate) {
        StreamPermissionType.ADAPTER.encodeWithTag(writer, 1, value.video)
        StreamPermissionType.ADAPTER.encodeWithTag(writer, 2, value.audio)
        StreamPermissionType.ADAPTER.encodeWithTag(writer, 3, value.screenshare)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills its buffer from the end. Writing unknownFields first and then
      // tags 3, 2, 1 therefore yields the same byte order as the forward encode above.
      override fun encode(writer: ReverseProtoWriter, value: MediaPermissionUpdate) {
        writer.writeBytes(value.unknownFields)
        StreamPermissionType.ADAPTER.encodeWithTag(writer, 3, value.screenshare)
        StreamPermissionType.ADAPTER.encodeWithTag(writer, 2, value.audio)
        StreamPermissionType.ADAPTER.encodeWithTag(writer, 1, value.video)
      }

      // Any field absent from the input stays null. If a tag appears more than once, the last
      // value read wins. forEachTag returns the bytes of every tag routed to the unknown-field
      // handlers.
      override fun decode(reader: ProtoReader): MediaPermissionUpdate {
        var video: StreamPermissionType? = null
        var audio: StreamPermissionType? = null
        var screenshare: StreamPermissionType? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // A number that StreamPermissionType does not define throws
            // EnumConstantNotFoundException. The raw number is then stored as a VARINT unknown
            // field under the same tag, so re-encoding keeps it, while the property keeps whatever
            // value it held before.
            1 -> try {
              video = StreamPermissionType.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            2 -> try {
              audio = StreamPermissionType.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            3 -> try {
              screenshare = StreamPermissionType.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            else -> reader.readUnknownField(tag)
          }
        }
        return MediaPermissionUpdate(
          video = video,
          audio = audio,
          screenshare = screenshare,
          unknownFields = unknownFields
        )
      }

      // Redaction keeps all three permissions and only discards the retained unknown bytes.
      override fun redact(value: MediaPermissionUpdate): MediaPermissionUpdate = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
