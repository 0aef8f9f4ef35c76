/*
 * Implements ServiceApi by handing every call to one CommandExecutor. The four post methods wrap
 * their arguments in a task and submit it to the executor's inner executor. They can therefore
 * return before the work runs. sendEvent and the query and getter methods call the CommandExecutor
 * directly on the caller's thread and return its results unchanged.
 */
package app.service;

import android.os.Bundle;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import commands.CallbackTask;
import commands.CommandExecutor;
import commands.EventTask;
import commands.ResultTask;

import api.ServiceApi;

public final class ServiceBridge implements ServiceApi {
    /**
     * Set once in the constructor and never replaced; every method depends on it.
     */
    public final CommandExecutor executor;

    @Override
    public final void postEvent(String name, String eventName, Bundle params) {
        CommandExecutor commandExecutor = this.executor;
        // Fails with NullPointerException before any task is created if the bridge was built with
        // null.
        Objects.requireNonNull(commandExecutor);
        commandExecutor.executor.execute(new EventTask(commandExecutor, name, eventName, params));
    }

    @Override
    public final void postResult(String adUnit) {
        CommandExecutor commandExecutor = this.executor;
        Objects.requireNonNull(commandExecutor);
        commandExecutor.executor.execute(new ResultTask(commandExecutor, adUnit));
    }

    @Override
    public final void postBundle(Bundle property) {
        CommandExecutor commandExecutor = this.executor;
        Objects.requireNonNull(commandExecutor);
        // postBundle and postCallback both create a CallbackTask, and the argument type chooses
        // the constructor overload.
        commandExecutor.executor.execute(new CallbackTask(commandExecutor, property));
    }

    @Override
    public final void postCallback(String adUnit) {
        CommandExecutor commandExecutor = this.executor;
        Objects.requireNonNull(commandExecutor);
        commandExecutor.executor.execute(new CallbackTask(commandExecutor, adUnit));
    }

    @Override
    public final void sendEvent(String origin, String name, Bundle params) {
        // The two true flags and the null last argument are fixed for every event sent through
        // this bridge.
        this.executor.sendEvent(origin, name, params, true, true, null);
    }

    public ServiceBridge(CommandExecutor commandExecutor) {
        this.executor = commandExecutor;
    }

    @Override
    public final List queryList(String origin, String namePrefix) {
        return this.executor.queryList(origin, namePrefix);
    }

    @Override
    public final Map queryMap(String origin, String namePrefix, boolean includeInternal) {
        return this.executor.queryMap(origin, namePrefix, includeInternal);
    }

    @Override
    public final String getName() {
        return this.executor.getName();
    }

    @Override
    public final String getVersion() {
        return this.executor.getVersion();
    }

    @Override
    public final String getToken() {
        return this.executor.getToken();
    }

    @Override
    public final int getCount(String origin) {
        return this.executor.getCount(origin);
    }

    @Override
    public final String getStatus() {
        return this.executor.getStatus();
    }

    @Override
    public final long getTimestamp() {
        return this.executor.getTimestamp();
    }
}
