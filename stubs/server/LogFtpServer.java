package server;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.Authority;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

/**
 * Stand-in for the diagnosis platform's FTP server, where the diagnosis SDK uploads logs and problem feedback
 * (LogUpLoadUtils, FTP): an Apache FtpServer on a free loopback port with one user that may write, whose home is a
 * temporary folder holding the upload root (ROOT).
 */
class LogFtpServer {
    static final String ROOT = "/diaglog";

    final String user = "diaglog", password = StubServer.md5("ftp" + System.nanoTime()).substring(0, 12);
    final int port;
    private final FtpServer ftp;

    LogFtpServer() throws Exception {
        File home = Files.createTempDirectory("stub-ftp").toFile();
        new File(home, ROOT).mkdirs();
        FtpServerFactory factory = new FtpServerFactory();
        ListenerFactory listener = new ListenerFactory();
        listener.setServerAddress("127.0.0.1");
        listener.setPort(0);
        factory.addListener("default", listener.createListener());
        BaseUser account = new BaseUser();
        account.setName(user);
        account.setPassword(password);
        account.setHomeDirectory(home.getAbsolutePath());
        account.setAuthorities(Collections.<Authority>singletonList(new WritePermission()));
        factory.getUserManager().save(account);
        ftp = factory.createServer();
        ftp.start();
        port = factory.getListener("default").getPort();
    }

    void stop() {
        ftp.stop();
    }
}
