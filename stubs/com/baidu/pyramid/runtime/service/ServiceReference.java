/*
 * Stand-in for the pyramid service registry's ServiceReference (an outside SDK that no registry serves):
 * the key a service is registered and looked up under, a module name and a service name.
 */
package com.baidu.pyramid.runtime.service;

public final class ServiceReference {
    private final String nameSpace;
    private final String name;

    public ServiceReference(String nameSpace, String name) {
        this.nameSpace = nameSpace;
        this.name = name;
    }

    public String getNameSpace() {
        return nameSpace;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ServiceReference)) {
            return false;
        }
        ServiceReference other = (ServiceReference) o;
        return nameSpace.equals(other.nameSpace) && name.equals(other.name);
    }

    @Override
    public int hashCode() {
        return nameSpace.hashCode() * 31 + name.hashCode();
    }

    @Override
    public String toString() {
        return nameSpace + "/" + name;
    }
}
