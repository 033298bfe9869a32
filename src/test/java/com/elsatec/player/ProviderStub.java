package com.elsatec.player;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import org.junit.rules.ExternalResource;

/** Runs a server stand-in of stubs/ (the provider's by default) on a free port of this machine for the tests of a class. */
public final class ProviderStub extends ExternalResource {

    public static final String USER = "demo";
    public static final String PASSWORD = "demo123";

    private final String[] command;
    private List<String> more = List.of();
    private Process process;
    private int port;

    public ProviderStub() {
        this("stubs/provider/ProviderServer.java", "PORT", "stubs/provider/provider.json");
    }

    /** The stand-in's source file and arguments; PORT stands for the port. */
    public ProviderStub(String... command) {
        this.command = command;
    }

    /** This stand-in as a rule that starts it with more arguments, known once another has started (chain it around that one). */
    public ExternalResource startedWith(Supplier<List<String>> arguments) {
        return new ExternalResource() {
            @Override
            protected void before() throws Exception {
                more = arguments.get();
                ProviderStub.this.before();
            }

            @Override
            protected void after() {
                ProviderStub.this.after();
                more = List.of();
            }
        };
    }

    public String url() {
        return "http://127.0.0.1:" + port;
    }

    @Override
    protected void before() throws Exception {
        try (ServerSocket probe = new ServerSocket(0)) {
            port = probe.getLocalPort();
        }
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        List<String> line = new ArrayList<>(List.of(java));
        for (String part : command) {
            line.add(part.equals("PORT") ? String.valueOf(port) : part);
        }
        line.addAll(more);
        process = new ProcessBuilder(line).redirectErrorStream(true)
                .redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        for (int i = 0; i < 300; i++) {
            try (Socket ignored = new Socket("127.0.0.1", port)) {
                return;
            } catch (IOException notYet) {
                Thread.sleep(100);
            }
        }
        throw new IllegalStateException("provider stand-in did not start");
    }

    @Override
    protected void after() {
        process.destroy();
    }
}
