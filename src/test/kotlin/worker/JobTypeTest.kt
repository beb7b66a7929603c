/*
 * Checks JobType's lookup by number and the type a request decodes with when job_type is never
 * set.
 */
package worker

import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertNull

class JobTypeTest {
  @Test fun unknownNumberGivesNull() {
    assertNull(JobType.fromValue(2))
    assertEquals(JobType.JOB_TYPE_SUMMARY, JobType.fromValue(1))
  }

  @Test fun absentJobTypeDecodesAsTranscription() {
    // job_type is left at its default here, and decoding gives TRANSCRIPTION back.
    val bytes = JobInitiationRequest(job_id = "a").encode()
    assertEquals(JobType.JOB_TYPE_TRANSCRIPTION, JobInitiationRequest.ADAPTER.decode(bytes).job_type)
  }
}
