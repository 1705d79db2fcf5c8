/*
 * Runs one Request over HttpURLConnection and turns the outcome into a Response. execute sets both
 * timeouts from the config, picks the method, copies the endpoint's headers, writes any body as
 * UTF-8 and reads the reply. A status of 400 or higher, or any IOException, gives an ErrorResponse
 * instead of a throw. The connection is disconnected whenever one was opened.
 */
package io.presage;

import higkn.MQSXg;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public final class ApiClient {
   private final ClientConfig config;

   public ApiClient(ClientConfig config) {
      this.config = config;
   }

   public final Call newCall(Request request) {
      return new Call(request);
   }

   public final class Call {
      private final Request request;

      private Call(Request request) {
         this.request = request;
      }

      public final Response execute() {
         HttpURLConnection connection = null;
         try {
            connection = (HttpURLConnection) new URL(this.request.getUrl()).openConnection();
            connection.setConnectTimeout(ApiClient.this.config.getTimeoutMs());
            connection.setReadTimeout(ApiClient.this.config.getTimeoutMs());
            String method = this.request.getMethod();
            String body = this.request.getBody();
            if (method.length() == 0) {
               // When the method is empty it is chosen from the body: an empty body gives GET and
               // a non-empty one gives POST.
               method = body.length() == 0 ? MQSXg.pqvDH("GET") : MQSXg.pqvDH("POST");
            }
            connection.setRequestMethod(method);
            for (Map.Entry<String, String> header : this.request.getEndpoint().getHeaders().entrySet()) {
               connection.setRequestProperty(header.getKey(), header.getValue());
            }
            // Only a non-empty body opens the output stream; setDoOutput has to come before
            // getOutputStream.
            if (body.length() > 0) {
               connection.setDoOutput(true);
               try (OutputStream out = connection.getOutputStream()) {
                  out.write(body.getBytes(Charsets.UTF_8));
               }
            }
            int status = connection.getResponseCode();
            if (status >= 400) {
               // The error body is read from getErrorStream, and the IOException carries the
               // status, for example HTTP status 404.
               return new ErrorResponse(status, read(connection.getErrorStream()), new IOException(MQSXg.pqvDH("HTTP status ") + status));
            }
            return new Response(status, read(connection.getInputStream()));
         } catch (IOException e) {
            // Status 0 marks a failure before any HTTP status was available, such as a connect
            // timeout or a refused connection.
            return new ErrorResponse(0, MQSXg.pqvDH(""), e);
         } finally {
            if (connection != null) {
               connection.disconnect();
            }
         }
      }

      private String read(InputStream in) throws IOException {
         // getErrorStream returns null when the server sent no error body, so this case has to be
         // handled.
         if (in == null) {
            return MQSXg.pqvDH("");
         }
         try (InputStream stream = in) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Reads the stream in 8192-byte chunks until it ends, then decodes the whole thing as
            // UTF-8, so multi-byte characters split across chunks stay intact.
            for (int n; (n = stream.read(buffer)) != -1; ) {
               bytes.write(buffer, 0, n);
            }
            return new String(bytes.toByteArray(), Charsets.UTF_8);
         }
      }
   }
}
