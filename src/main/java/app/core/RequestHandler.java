/*
 * Async step that receives an optional auth value, sends the request with enabled set to true
 * through the client's stub, and maps the response with a ResponseMapper holding that auth value
 * on the client's executor.
 */
package app.core;

import java.util.Objects;

public final class RequestHandler implements AsyncTransform {
    public final RpcClient rpcClient;
    public final RpcRequest request;
    public final CallOptions options;

    public RequestHandler(RpcClient rpcClient, RpcRequest request, CallOptions baseCallOptions) {
        this.rpcClient = rpcClient;
        this.request = request;
        this.options = baseCallOptions;
    }

    @Override
    public final PendingResult apply(Object obj) {
        RpcClient rpcClient = this.rpcClient;
        ProtoMessage request = this.request;
        CallOptions baseCallOptions = this.options;
        OptionalValue auth = (OptionalValue) obj;
        Objects.requireNonNull(rpcClient);
        // setEnabled is applied to a builder made from the stored request, and the built result is
        // the request that is sent.
        RpcRequestBuilder builder = (RpcRequestBuilder) request.toBuilder();
        builder.setEnabled(true);
        RpcRequest builtRequest = (RpcRequest) builder.build();
        return FutureUtils.transform(rpcClient.stub.call(builtRequest, baseCallOptions), Tracing.wrapFunction(new ResponseMapper(auth)), rpcClient.executor);
    }
}
