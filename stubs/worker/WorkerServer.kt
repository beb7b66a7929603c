// Stand-in for the worker service, for the example and the tests: a real gRPC server on loopback
// that keeps its jobs in memory. It is not the real worker.
package worker

import com.squareup.wire.ProtoAdapter
import io.grpc.MethodDescriptor
import io.grpc.Server
import io.grpc.ServerMethodDefinition
import io.grpc.ServerServiceDefinition
import io.grpc.netty.shaded.io.grpc.netty.NettyServerBuilder
import io.grpc.stub.ServerCalls
import java.io.InputStream
import java.net.InetSocketAddress
import java.util.concurrent.ConcurrentHashMap

class WorkerServer(port: Int) : AutoCloseable {
  private val jobs = ConcurrentHashMap<String, String>()

  private val server: Server = NettyServerBuilder.forAddress(InetSocketAddress("localhost", port))
    .addService(
      ServerServiceDefinition.builder("worker.Worker")
        .addMethod(unary("JobInitiation", JobInitiationRequest.ADAPTER) { initiate(it.job_id, it.job_type) })
        .addMethod(unary("JobTermination", JobTerminationRequest.ADAPTER) { terminate(it.job_id) })
        .addMethod(unary("JobStatus", JobStatusRequest.ADAPTER) { status(it.job_id) })
        .build()
    )
    .build()
    .start()

  val port: Int get() = server.port

  private fun initiate(id: String, type: JobType) = when {
    id.isEmpty() -> GenericWorkerResponse(false, "job_id is empty")
    jobs.put(id, RUNNING) == RUNNING -> GenericWorkerResponse(false, "job $id is already running")
    else -> GenericWorkerResponse(true, "job $id ($type) is running")
  }

  private fun terminate(id: String) = when {
    jobs.replace(id, RUNNING, TERMINATED) -> GenericWorkerResponse(true, "job $id is terminated")
    jobs.containsKey(id) -> GenericWorkerResponse(false, "job $id is not running")
    else -> GenericWorkerResponse(false, "unknown job $id")
  }

  private fun status(id: String) = jobs[id]?.let { GenericWorkerResponse(true, "job $id is $it") }
    ?: GenericWorkerResponse(false, "unknown job $id")

  override fun close() {
    server.shutdownNow().awaitTermination()
  }

  private fun <T : Any> unary(name: String, adapter: ProtoAdapter<T>, answer: (T) -> GenericWorkerResponse) =
    ServerMethodDefinition.create(
      MethodDescriptor.newBuilder(marshaller(adapter), marshaller(GenericWorkerResponse.ADAPTER))
        .setType(MethodDescriptor.MethodType.UNARY)
        .setFullMethodName("worker.Worker/$name")
        .build(),
      ServerCalls.asyncUnaryCall { request: T, response ->
        response.onNext(answer(request))
        response.onCompleted()
      }
    )

  private fun <T : Any> marshaller(adapter: ProtoAdapter<T>) = object : MethodDescriptor.Marshaller<T> {
    override fun stream(value: T): InputStream = adapter.encode(value).inputStream()
    override fun parse(stream: InputStream): T = adapter.decode(stream)
  }

  private companion object {
    const val RUNNING = "running"
    const val TERMINATED = "terminated"
  }
}
