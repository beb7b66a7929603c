/*
 * Drives one job through start, status, termination and status against a local server, printing
 * each reply, then encodes a permission update to protobuf bytes and decodes it back.
 */
import com.squareup.wire.GrpcClient
import okhttp3.OkHttpClient
import okhttp3.Protocol
import socket.preset.MediaPermissionUpdate
import socket.preset.StreamPermissionType
import worker.GrpcWorkerClient
import worker.JobInitiationRequest
import worker.JobStatusRequest
import worker.JobTerminationRequest
import worker.JobType
import worker.WorkerServer

fun main() {
  // Port 0 lets the system pick a free port, which is read back through server.port; use closes
  // the server when the block ends, even on an exception.
  WorkerServer(0).use { server ->
    val grpcClient = GrpcClient.Builder()
      .client(OkHttpClient.Builder().protocols(listOf(Protocol.H2_PRIOR_KNOWLEDGE)).build())
      .baseUrl("http://localhost:${server.port}")
      .build()
    val worker = GrpcWorkerClient(grpcClient)
    // All four calls share job-1, so the second status call reports it terminated rather than
    // running.
    println(worker.JobInitiation().executeBlocking(JobInitiationRequest("job-1", JobType.JOB_TYPE_SUMMARY)))
    println(worker.JobStatus().executeBlocking(JobStatusRequest("job-1")))
    println(worker.JobTermination().executeBlocking(JobTerminationRequest("job-1")))
    println(worker.JobStatus().executeBlocking(JobStatusRequest("job-1")))
  }
  val update = MediaPermissionUpdate(
    video = StreamPermissionType.STREAM_PERMISSION_TYPE_ALLOWED,
    audio = StreamPermissionType.STREAM_PERMISSION_TYPE_NOT_ALLOWED
  )
  val bytes = update.encodeByteString()
  println(bytes.hex())
  println(MediaPermissionUpdate.ADAPTER.decode(bytes))
}
