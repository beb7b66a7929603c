/*
 * Implements WorkerClient on top of a Wire GrpcClient. Each method builds a fresh GrpcCall for one
 * RPC of the worker.Worker service by pairing the RPC path with its request and response adapters.
 * All three RPCs answer with GenericWorkerResponse.
 */
package worker

import com.squareup.wire.GrpcCall
import com.squareup.wire.GrpcClient
import com.squareup.wire.GrpcMethod

class GrpcWorkerClient(
  private val client: GrpcClient
) : WorkerClient {
  /**
   * The path must match the server's "/package.Service/Method" name exactly, or the call cannot be
   * routed.
   */
  override fun JobInitiation(): GrpcCall<JobInitiationRequest, GenericWorkerResponse> =
      client.newCall(
    GrpcMethod(
      path = "/worker.Worker/JobInitiation",
      requestAdapter = JobInitiationRequest.ADAPTER,
      responseAdapter = GenericWorkerResponse.ADAPTER
    )
  )

  override fun JobTermination(): GrpcCall<JobTerminationRequest, GenericWorkerResponse> =
      client.newCall(
    GrpcMethod(
      path = "/worker.Worker/JobTermination",
      requestAdapter = JobTerminationRequest.ADAPTER,
      responseAdapter = GenericWorkerResponse.ADAPTER
    )
  )

  override fun JobStatus(): GrpcCall<JobStatusRequest, GenericWorkerResponse> =
      client.newCall(
    GrpcMethod(
      path = "/worker.Worker/JobStatus",
      requestAdapter = JobStatusRequest.ADAPTER,
      responseAdapter = GenericWorkerResponse.ADAPTER
    )
  )
}
