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
    public final CommandExecutor executor;

    @Override
    public final void postEvent(String str, String str2, Bundle bundle) {
        CommandExecutor commandExecutor = this.executor;
        Objects.requireNonNull(commandExecutor);
        commandExecutor.executor.execute(new EventTask(commandExecutor, str, str2, bundle));
    }

    @Override
    public final void postResult(String str) {
        CommandExecutor commandExecutor = this.executor;
        Objects.requireNonNull(commandExecutor);
        commandExecutor.executor.execute(new ResultTask(commandExecutor, str));
    }

    @Override
    public final void postBundle(Bundle bundle) {
        CommandExecutor commandExecutor = this.executor;
        Objects.requireNonNull(commandExecutor);
        commandExecutor.executor.execute(new CallbackTask(commandExecutor, bundle));
    }

    @Override
    public final void postCallback(String str) {
        CommandExecutor commandExecutor = this.executor;
        Objects.requireNonNull(commandExecutor);
        commandExecutor.executor.execute(new CallbackTask(commandExecutor, str));
    }

    @Override
    public final void sendEvent(String str, String str2, Bundle bundle) {
        this.executor.sendEvent(str, str2, bundle, true, true, null);
    }

    public ServiceBridge(CommandExecutor commandExecutor) {
        this.executor = commandExecutor;
    }

    @Override
    public final List queryList(String str, String str2) {
        return this.executor.queryList(str, str2);
    }

    @Override
    public final Map queryMap(String str, String str2, boolean z) {
        return this.executor.queryMap(str, str2, z);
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
    public final int getCount(String str) {
        return this.executor.getCount(str);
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
