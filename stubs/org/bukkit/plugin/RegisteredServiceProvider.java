// Stand-in of Bukkit's RegisteredServiceProvider, part of the stand-in server in stubs/ (see README.md).
package org.bukkit.plugin;

public class RegisteredServiceProvider<T> {
    private final T provider;

    public RegisteredServiceProvider(T provider) {
        this.provider = provider;
    }

    public T getProvider() {
        return provider;
    }
}
