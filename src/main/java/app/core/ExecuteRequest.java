/*
 * Async step that prepares and dispatches a request once an optional client-info value arrives.
 * apply derives a combined name, fetches the command's stored data, passes it through
 * StoreResultTransform, and hands everything to DispatchStep.
 */
package app.core;

import java.util.List;
import java.util.Objects;

public final class ExecuteRequest implements AsyncTransform {
    public final RequestDispatcher owner;
    public final TargetSpec url;
    public final OverrideSpec promise;
    public final RpcRequest command;
    public final DispatchOptions request;
    public final ScriptInfo scriptId;
    public final int timeout;
    public final List interceptors;

    public ExecuteRequest(RequestDispatcher owner, TargetSpec url, OverrideSpec promise, RpcRequest command, DispatchOptions request, ScriptInfo scriptId, int timeout, List interceptors) {
        this.owner = owner;
        this.url = url;
        this.promise = promise;
        this.command = command;
        this.request = request;
        this.scriptId = scriptId;
        this.timeout = timeout;
        this.interceptors = interceptors;
    }

    @Override
    public final PendingResult apply(Object obj) {
        RequestDispatcher owner = this.owner;
        TargetSpec url = this.url;
        OverrideSpec promise = this.promise;
        RpcRequest command = this.command;
        DispatchOptions request = this.request;
        ScriptInfo scriptId = this.scriptId;
        int timeout = this.timeout;
        List interceptors = this.interceptors;
        ClientInfoMessage config = (ClientInfoMessage) obj;

        Objects.requireNonNull(owner);
        TargetSpecBuilder builder = (TargetSpecBuilder) url.toBuilder();
        // The name starts as the target's own name. A non-null config's name is combined into it;
        // failing that, the override's name is used if it has one; otherwise the name stays as it
        // is.
        String h = url.getName();
        if (config != null) {
            h = NameUtils.combine(h, config.getName());
        } else if (promise.hasName()) {
            h = NameUtils.combine(h, promise.getName());
        }

        // Two stages are chained on owner.executor: the store fetch passes through
        // StoreResultTransform, and its output feeds DispatchStep, which receives the builder
        // rather than a built TargetSpec, together with the combined name.
        return FutureUtils.transformAsync(
                FutureUtils.transformAsync(owner.store.fetch(command), StoreResultTransform.INSTANCE, owner.executor),
                new DispatchStep(owner, builder, request, h, command, promise, config, scriptId, timeout, interceptors),
                owner.executor);
    }
}
