package com.baidu.live.master.bubble;

/**
 * Device architecture definitions.
 *
 */
public interface IDevices {
    /**
     * These match the ELF e_machine codes for each architecture.
     */
    int EM_ARM = 0x28; /* ARM */
    int EM_386 = 0x03; /* Intel 80386 */
    int EM_MIPS = 0x08; /* MIPS I Architecture */
    int EM_AARCH64 = 0xB7; /* ARMv8/AArch64 */

    /**
     * These are ABI name strings in the form Android reports them.
     */
    String ABI_X86 = "x86";
    String ABI_MIPS = "mips";

    public enum ARCH {
        /**
         * cpu arch undetected
         */
        Unknown,

        /**
         * The ARM architecture from Acorn RISC Machine. This is a 32-bit RISC
         * processor
         */
        ARM,

        /**
         * Intel's x86 architecture. This is a 32-bit CISC processor
         */
        X86,


        /**
         * MIPS (Microprocessor without Interlocked Pipeline Stages) is a reduced
         * instruction set computer (RISC) instruction set architecture (ISA)
         */
        MIPS,

        /**
         * ARMV8,64bit,fully back compatible with 32_bit ARM architecture
         */
        ARM64,
    }
}
