/*
 * Wraps the Apache Commons Net FTPClient to upload files, download one file with resume, and
 * delete a remote file on a single server. Each public operation opens its own session through
 * openConnect, which sets timeouts, UTF-8 encoding, login, passive mode and binary type. It then
 * does its work and closes with closeConnect, reporting each step as a text message to an optional
 * listener. Uploads first make sure the remote directory exists and enter it, then store each file
 * under its local name, with per-file progress from ProgressInputStream. All operations share one
 * FTPClient held by the object, so calls on the same instance must not overlap.
 */
package com.jallalor.mds.sdk.feedback;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.LinkedList;
import java.util.StringTokenizer;

import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPClientConfig;
import org.apache.commons.net.ftp.FTPFile;
import org.apache.commons.net.ftp.FTPReply;

/**
 * FTP上传
 */
public class FTP {
    /**
     * FTPClient对象
     */
    private FTPClient ftpClient;
    /**
     * 服务器地址
     */
    private String hostName;
    /**
     * 服务器端口，一般ftp的服务器端口均为21
     */
    private int serverPort;
    /**
     * 登录的用户名
     */
    private String userName;
    /**
     * 密码
     */
    private String password;

    public FTP(String userName, String password, String hostName) {
        // "host:port" names a server on another port
        int colon = hostName.lastIndexOf(':');
        this.hostName = colon < 0 ? hostName : hostName.substring(0, colon);
        this.serverPort = colon < 0 ? 21 : Integer.parseInt(hostName.substring(colon + 1));
        this.userName = userName;
        this.password = password;
        // Created once and reused by every connect and disconnect of this object.
        this.ftpClient = new FTPClient();
    }

    /**
     * 上传进度接口，供上层调用，对上层提供上传进度通知
     */
    public interface UploadProgressListener {
        /**
         * 上传进度通知
         *
         * @param currentStep 当前步骤
         * @param uploadSize  已经上传的文件大小
         * @param file        当前正在上传的文件
         */
        void onUploadProgress(String currentStep, long uploadSize, File file);
    }

    /**
     * Receives step messages; during transfer the size argument carries the percent reached, and
     * the file is given only on success.
     */
    public interface DownLoadProgressListener {
        /**
         * 下载进度通知
         *
         * @param currentStep 当前步骤
         * @param DownLoadSize  已经下载的文件大小
         * @param file        当前正在下载的文件
         */
        void onDownLoadProgress(String currentStep, long DownLoadSize, File file);
    }
    /**
     * Gets step messages only, with no size or file.
     */
    public interface DeleteFileProgressListener{
        //删除操作完成回调
        void onDeleteProgress(String deleteStep);
    }


    /**
     * 上传多文件
     *
     * @param fileList 上传的文件数组
     * @param remoteDIR 远程保存的路径
     * @param listener 上传进度接口，供上层调用
     * @throws IOException
     */
    public void uploadMultiFile(LinkedList<File> fileList,String remoteDIR,UploadProgressListener listener) throws IOException{
        // Connecting, setting the mode and choosing the directory happen once for the whole batch,
        // and every file is then stored into that same working directory.
        uploadBeforeOperate(remoteDIR,listener);
        // 上传之前都进入 remoteDirPath
        for (File singleFile : fileList) {
            // A false result is reported and the loop goes on to the next file, while an
            // IOException ends the batch after the client is disconnected.
            boolean flag = uploadingSingle(singleFile,listener);
            if (flag) {
                if(listener != null) {
                    listener.onUploadProgress("ftp文件上传成功", 0, singleFile);
                }
            } else {
                if(listener != null) {
                    listener.onUploadProgress("ftp文件上传失败", 0, singleFile);
                }
            }
        }
        // Logs out and disconnects only after every file in the list has been tried.
        uploadAfterOperate(listener);
    }

    /**
     * 上传单个文件
     *
     * @param singleFile 待上传的文件
     * @param remoteDIR 远程保存的路径
     * @param listener 上传进度接口，供上层调用
     * @throws IOException
     */
    public void uploadSingleFile(File singleFile,String remoteDIR,UploadProgressListener listener) throws IOException{
        uploadBeforeOperate(remoteDIR,listener);
        boolean flag = uploadingSingle(singleFile,listener);
        if (flag) {
            if(listener != null) {
                listener.onUploadProgress("ftp文件上传成功", 0, singleFile);
            }
        } else {
            if(listener != null) {
                listener.onUploadProgress("ftp文件上传失败", 0, singleFile);
            }
        }
        uploadAfterOperate(listener);
    }

    /**
     * Stores the file under its local name in the current remote directory, and reports bytes read
     * through the listener as the server pulls them.
     */
    private boolean uploadingSingle(File localFile,UploadProgressListener listener) throws IOException{
        boolean flag;
        // 待上传文件名
        BufferedInputStream buffIn=new BufferedInputStream(new FileInputStream(localFile));
        ProgressInputStream progressInput = new ProgressInputStream(buffIn, listener, localFile);
        try {
            flag = ftpClient.storeFile(localFile.getName(), progressInput);//存放到当前远程文件目录
        } catch (IOException e) {
            // The session is dropped before the exception is passed on, so the next operation has
            // to connect again.
            ftpClient.disconnect();
            throw e;
        } finally {
            // The local file stream is closed whether or not the store succeeded.
            buffIn.close();
        }
        return flag;
    }

    /**
     * 上传之前初始化相关参数
     *         1)登陆服务器
     *         2）设置传输模式
     *         3）创建文件夹
     *         4）跳转到指定目录
     * @param remoteDIR 远程保存的路径
     * @param listener 上传进度接口，供上层调用
     * @throws IOException
     */
    private void uploadBeforeOperate(String remoteDIR,UploadProgressListener listener) throws IOException{
        try {
            openConnect();
            if(listener != null) {
                listener.onUploadProgress("ftp连接成功", 0, null);
            }
        } catch (IOException e1) {
            e1.printStackTrace();
            if(listener != null) {
                listener.onUploadProgress("ftp连接失败", 0, null);
            }
            // A connect failure is only reported to the listener and does not reach the caller as
            // an exception.
            return;
        }
        //设置流传输模式
        ftpClient.setFileTransferMode(FTPClient.STREAM_TRANSFER_MODE);
        // 循环在FTP上创建目录(或文件夹）
        mkdirRomote(remoteDIR);
        //更改指定的目录
        ftpClient.changeWorkingDirectory(remoteDIR);
    }

    /**
     * If remoteDIR cannot be entered directly, each "/"-separated segment is appended in turn to
     * ConfigProblemFeedback.remoteRootpath and that level is created, then the last path built is
     * entered.
     */
    private void mkdirRomote(String remoteDIR){
        String strDirectory = ConfigProblemFeedback.remoteRootpath;
        try {
            if (!ftpClient.changeWorkingDirectory(remoteDIR)) {
                StringTokenizer s = new StringTokenizer(remoteDIR, File.separator);
                while (s.hasMoreElements()) {
                    String aStrDirectory = (String) s.nextElement();
                    strDirectory = strDirectory + File.separator + aStrDirectory + File.separator;
                    // The result of makeDirectory is not checked, so levels that already exist are
                    // simply passed over.
                    ftpClient.makeDirectory(strDirectory);
                }
                ftpClient.changeWorkingDirectory(strDirectory);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Errors are only logged, and the caller goes on to changeWorkingDirectory with
            // whatever directory is then current.
            System.out.println("mkdirRomote 创建文件目录【" + strDirectory + "】 失败！");
        }
    }

    /**
     * 上传完成善后操作
     * @param listener
     */
    private void uploadAfterOperate(UploadProgressListener listener) throws IOException{
        // Logs out before disconnecting, and the listener hears of it only after both steps
        // succeed.
        closeConnect();
        //彻底退出
        if(listener != null) {
            listener.onUploadProgress("ftp断开连接", 0, null);
        }
    }


    /**
     * ftp下载单个文件
     * @param remoteDir ftp上文件路径
     * @param localDir 文件的本地保存路径，文件夹不存在则创建
     * @param fileName 需要下载文件名称
     * @param listener 下载进度接口，供上层调用
     * @throws Exception
     */
    public void downloadSingleFile(String remoteDir, String localDir, String fileName,DownLoadProgressListener listener) throws Exception {

        try {
            openConnect();
            if(listener != null) {
                listener.onDownLoadProgress("ftp连接成功", 0, null);
            }
        } catch (IOException e1) {
            e1.printStackTrace();
            if(listener != null) {
                listener.onDownLoadProgress("ftp连接失败", 0, null);
            }
            return;
        }
        //检查ftp上文件是否存在
		FTPFile[] files = ftpClient.listFiles(remoteDir);
        if(files.length==0){
            if(listener != null) {
                listener.onDownLoadProgress("ftp上文件不存在", 0, null);
            }
            closeConnect();
            return;
        }

        File mkFile = new File(localDir);
        if(!mkFile.exists()){
            mkFile.mkdirs();
        }
        String localPath = localDir + fileName;
        // The size of the first listed entry is used as the full size of the file.
        long remoteSize = files[0].getSize();
		/* 开始下载 */
        // 文件小于100字节时步长至少为1，避免除零
        long step = Math.max(remoteSize / 100, 1L);
        // For a 2000-byte file the step is 20, so processStep counts whole percents from 0 to 100.
        long processStep = 0;

        File f = new File(localPath);
        long localSize = 0;
        //本地存在文件，进行断点下载
        if (f.exists()) {
            // A partial local file is kept, and the download resumes from its length.
            localSize = f.length();
            //本地文件不小于远程文件时删除后重新下载
            if (localSize >= remoteSize) {
                File oldFile = new File(localPath);
                oldFile.delete();
                localSize = 0;
            }
        }
        long currentStep = localSize;
        f = new File(localPath);
        // Opened in append mode, so resumed bytes land after the ones already on disk.
        OutputStream out = new FileOutputStream(f, true);
        InputStream in = null;
        try {
            // 进行断点续传，并记录状态
            ftpClient.setRestartOffset(localSize);
            in = ftpClient.retrieveFileStream(remoteDir);
            // A null stream means the server refused the transfer, and its reply code goes into
            // the exception.
            if (in == null) {
                throw new IOException("retrieve fail: " + ftpClient.getReplyCode());
            }
            byte[] b = new byte[1024];
            int length;
            while ((length = in.read(b)) != -1) {
                out.write(b, 0, length);
                currentStep += length;
                // Counting starts from localSize, so a resumed download reports its true percent;
                // with a step of 20, reaching 1000 bytes gives 50.
                if ((currentStep / step) != processStep) {
                    //每5%回调一次进度
                    processStep = (currentStep / step);
                    if (processStep % 5 == 0 && listener != null) {
                        // The size argument here carries the percent value, not a byte count.
                        listener.onDownLoadProgress("ftp文件正在下载", processStep, null);
                    }
                }
            }
            out.flush();
        } catch (IOException e) {
            ftpClient.disconnect();
            throw e;
        } finally {
            out.close();
            if (in != null) {
                in.close();
            }
        }
        // Reads the server's closing reply for the transfer, and is called after both streams are
        // closed so the session can take further commands.
        boolean downloadResult = ftpClient.completePendingCommand();
        if (downloadResult) {
            if(listener != null) {
                listener.onDownLoadProgress("ftp文件下载成功", 0, f);
            }
        } else {
            if(listener != null) {
                listener.onDownLoadProgress("ftp文件下载失败", 0, null);
            }
        }
        closeConnect();
        if(listener != null) {
            listener.onDownLoadProgress("ftp断开连接", 0, null);
        }
    }

    /**
     * 删除ftp上指定文件
     * @param remotePath ftp上删除文件的路径（包括文件名称）
     * @param listener 删除进度监听类
     * @throws Exception
     */
    public void deleteSingleFile(String remotePath, DeleteFileProgressListener listener) throws Exception {
        try {
            openConnect();
            if(listener != null){
                listener.onDeleteProgress("ftp连接成功");
            }
        } catch (IOException e1) {
            e1.printStackTrace();
            if(listener != null){
                listener.onDeleteProgress("ftp连接失败");
            }
            return;
        }
        //检查ftp上文件是否存在
        FTPFile[] files = ftpClient.listFiles(remotePath);
        // A missing file closes the session without sending the final disconnect message.
        if (files.length == 0) {
            if (listener != null) {
                listener.onDeleteProgress("ftp上文件不存在");
            }
            closeConnect();
        } else {
            // Success depends on the server's reply to the delete command.
            boolean deleteResult = ftpClient.deleteFile(remotePath);
            if (deleteResult) {
                if (listener != null) {
                    listener.onDeleteProgress("ftp文件删除成功");
                }
            } else {
                if (listener != null) {
                    listener.onDeleteProgress("ftp文件删除失败");
                }
            }
            closeConnect();
            if (listener != null) {
                listener.onDeleteProgress("ftp断开连接");
            }
        }
    }

    /**
     * 连接到服务器
     *
     * @throws IOException
     */
    public void openConnect() throws IOException {
        // 中文转码
        this.ftpClient.setConnectTimeout(30000);
        // The connect, data and default timeouts are each 30000 ms, set before connect so they
        // apply to this session.
        this.ftpClient.setDataTimeout(30000);
        this.ftpClient.setDefaultTimeout(30000);
        // Must be set before connect so that command replies and file names are read as UTF-8.
        this.ftpClient.setControlEncoding("UTF-8");
        int reply;
        this.ftpClient.connect(hostName, serverPort);// 连接FTP服务器
        reply = this.ftpClient.getReplyCode();
        // Only 2xx replies count as success; anything else disconnects and throws.
        if (!FTPReply.isPositiveCompletion(reply)) {
            ftpClient.disconnect();
            throw new IOException("connect fail: " + reply);
        }

        this.ftpClient.login(userName, password);// 登录
        reply = this.ftpClient.getReplyCode();
        if (!FTPReply.isPositiveCompletion(reply)) {
            ftpClient.disconnect();
            throw new IOException("connect fail: " + reply);
        } else {
            // 中文支持
            FTPClientConfig conf = new FTPClientConfig(ftpClient.getSystemType().split(" ")[0]);
            conf.setServerLanguageCode("zh");
            this.ftpClient.configure(conf);
            // Applied after each login, so the client opens the data connections itself.
            ftpClient.enterLocalPassiveMode();
            // Binary type sends log bytes unchanged, with no line-ending conversion.
            ftpClient.setFileType(FTPClient.BINARY_FILE_TYPE);
        }
    }

    /**
     * 关闭连接
     *
     * @throws IOException
     */
    public void closeConnect() throws IOException {
        // Logs out before disconnecting, and an IOException from either call reaches the caller.
        if (ftpClient != null) {
            // 登出FTP,注销用户
            this.ftpClient.logout();
            // 断开ftp的连接
            this.ftpClient.disconnect();
        }
    }

}
