/*
 * Enumerates job kinds with their proto3 wire numbers. ADAPTER maps numbers to constants through
 * fromValue, and JOB_TYPE_TRANSCRIPTION (0) serves as the default.
 */
package worker

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

enum class JobType(
  override val `value`: Int,
) : WireEnum {
  JOB_TYPE_TRANSCRIPTION(0),
  JOB_TYPE_SUMMARY(1),
  ;

  companion object {
    val ADAPTER: ProtoAdapter<JobType> = object :
        EnumAdapter<JobType>(
      JobType::class,
      Syntax.PROTO_3,
      JOB_TYPE_TRANSCRIPTION
    ) {
      override fun fromValue(value: Int): JobType? = JobType.fromValue(value)
    }

    /**
     * Returns null for any number other than 0 or 1, for example 2, which the adapter treats as an
     * unknown constant.
     */
    fun fromValue(`value`: Int): JobType? = when (value) {
      0 -> JOB_TYPE_TRANSCRIPTION
      1 -> JOB_TYPE_SUMMARY
      else -> null
    }
  }
}
