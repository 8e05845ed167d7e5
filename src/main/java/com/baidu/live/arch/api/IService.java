package com.baidu.live.arch.api;

/**
 * A service that components and plugins share through a {@code ComponentArchManager} (one room) or
 * {@code ServiceManager2} (the whole process), looked up by its interface class.
 */
public interface IService {
}
