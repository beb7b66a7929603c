/*
 * Calls each worker RPC through the client against a WorkerServer on a free port and compares the
 * whole GenericWorkerResponse, success flag and text.
 */
package worker

import com.squareup.wire.GrpcClient
import kotlin.test.AfterTest
import kotlin.test.Test
import kotlin.test.assertEquals
import okhttp3.OkHttpClient
import okhttp3.Protocol

class GrpcWorkerClientTest {
  /**
   * A new test instance, so a new server with no jobs, is made for each test method, and stop
   * shuts it down after the test, so no job carries over between tests.
   */
  private val server = WorkerServer(0)
  private val worker = GrpcWorkerClient(
    GrpcClient.Builder()
      .client(OkHttpClient.Builder().protocols(listOf(Protocol.H2_PRIOR_KNOWLEDGE)).build())
      .baseUrl("http://localhost:${server.port}")
      .build()
  )

  @AfterTest fun stop() = server.close()

  private fun start(id: String, type: JobType = JobType.JOB_TYPE_TRANSCRIPTION) =
    worker.JobInitiation().executeBlocking(JobInitiationRequest(id, type))

  private fun status(id: String) = worker.JobStatus().executeBlocking(JobStatusRequest(id))

  @Test fun jobInitiation() {
    assertEquals(GenericWorkerResponse(true, "job a (JOB_TYPE_SUMMARY) is running"), start("a", JobType.JOB_TYPE_SUMMARY))
  }

  @Test fun jobStatus() {
    // Before any start the id is unknown and success is false; afterwards the text names the job's
    // stored state.
    assertEquals(GenericWorkerResponse(false, "unknown job a"), status("a"))
    start("a")
    assertEquals(GenericWorkerResponse(true, "job a is running"), status("a"))
  }

  @Test fun jobTermination() {
    start("a")
    val terminated = worker.JobTermination().executeBlocking(JobTerminationRequest("a"))
    assertEquals(GenericWorkerResponse(true, "job a is terminated"), terminated)
    // Termination keeps the job's entry, so a later status call still succeeds and reports
    // terminated.
    assertEquals(GenericWorkerResponse(true, "job a is terminated"), status("a"))
  }
}
