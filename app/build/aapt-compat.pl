#!/usr/bin/perl
# Copies an AAR's res/ folder, rewriting what Debian's aapt (v1, Android 10) + API 29 framework-res
# cannot compile:
#   - aapt2-only syntax: <macro> (inlined at every @macro/ use), <id name=".."/> (-> <item type="id">),
#     format="..." on redeclared android: attrs inside <declare-styleable>, @id/x used before any @+id/x
#   - references to framework resources newer than API 29 (android:lStar, @android:color/system_*, ...):
#     the attribute / style item / styleable entry that uses them is dropped
# usage: aapt-compat.pl FRAMEWORK_PUBLIC_LIST SRC_RES DST_RES
#   FRAMEWORK_PUBLIC_LIST: "type/name" per line, the public resources of the -I framework apk
use strict;
use warnings;
use File::Find;
use File::Path qw(make_path);
use File::Copy;
use File::Basename;

my ($list, $src, $dst) = @ARGV;
die "usage: $0 LIST SRC DST\n" unless $dst;
my %fw;
open(my $lf, '<', $list) or die "$list: $!";
while (<$lf>) { chomp; $fw{$_} = 1; }
close $lf;

my (@files, %macro);
find({ no_chdir => 1, wanted => sub { push @files, $File::Find::name if -f $_ } }, $src);

# pass 1: macros (aapt2 <macro name="x">value</macro>, referenced as @macro/x)
for my $f (grep { m{/values[^/]*/[^/]+\.xml$} } @files) {
    open(my $h, '<', $f) or die; local $/; my $t = <$h>; close $h;
    while ($t =~ m{<macro\s+name="([^"]+)"\s*>(.*?)</macro>}sg) { $macro{$1} = $2; }
}

my $dropped = 0;
sub fw_ok {    # is @android:type/name or ?android:attr/name known to the API 29 framework?
    my ($type, $name) = @_;
    $type = 'attr' if !defined $type || $type eq '';
    return $fw{"$type/$name"};
}
sub refs_ok {    # every framework reference inside a string is known
    my ($s) = @_;
    while ($s =~ m{[@?]\*?android:(?:(\w+)/)?([\w.]+)}g) {
        my ($t, $n) = ($1, $2);
        $t = 'attr' if !defined $t && substr($&, 0, 1) eq '?';
        next if !defined $t;
        return 0 unless fw_ok($t, $n);
    }
    return 1;
}

for my $f (@files) {
    (my $rel = $f) =~ s{^\Q$src\E/?}{};
    my $out = "$dst/$rel";
    make_path(dirname($out));
    if ($f !~ /\.xml$/) { copy($f, $out) or die "copy $f: $!"; next; }
    open(my $h, '<', $f) or die; my $t = do { local $/; <$h> }; close $h;

    $t =~ s{\@macro/([\w.]+)}{exists $macro{$1} ? $macro{$1} : "\@macro/$1"}ge;

    if ($rel =~ m{^values[^/]*/}) {
        $t =~ s{\s*<macro\s+name="[^"]+"\s*>.*?</macro>}{}sg;
        # aapt2 accepts fractions in <dimen>; aapt v1 only through an explicit format
        $t =~ s{<dimen\s+name="([^"]+)"\s*>\s*(-?[\d.]+%p?)\s*</dimen>}{<item name="$1" type="dimen" format="fraction">$2</item>}g;
        $t =~ s{<id\s+name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;
        $t =~ s{<id\s+name="([^"]+)"\s*>\s*</id>}{<item type="id" name="$1"/>}g;
        # <attr name="android:x" .../> inside styleables: drop format=, drop unknown attrs
        $t =~ s{<attr\b([^>]*?)\bname="android:([\w.]+)"([^>]*?)/>}{
            my ($a, $n, $b) = ($1, $2, $3);
            if (!fw_ok('attr', $n)) { $dropped++; '' }
            else { my $x = "$a $b"; $x =~ s/\bformat="[^"]*"//g; $x =~ s/\s+/ /g; $x =~ s/^\s+|\s+$//g;
                   "<attr name=\"android:$n\"" . ($x ne '' ? " $x" : '') . "/>" }
        }ge;
        # style items on unknown framework attrs, or whose value names an unknown framework resource
        $t =~ s{\s*<item\s+name="android:([\w.]+)"\s*>(.*?)</item>}{
            my ($n, $v) = ($1, $2);
            (fw_ok('attr', $n) && refs_ok($v)) ? $& : do { $dropped++; '' }
        }sge;
        $t =~ s{\s*<item\s+name="([\w.:]+)"\s*>([^<]*)</item>}{
            refs_ok($2) ? $& : do { $dropped++; '' }
        }sge;
        # plain values (<color name="x">@android:color/system_...</color>): point them at nothing usable
        $t =~ s{(<(color|dimen|integer|bool|string|drawable)\s+name="[^"]+"[^>]*>)([^<]*)(</\2>)}{
            my ($o, $ty, $v, $c) = ($1, $2, $3, $4);
            refs_ok($v) ? $& : do { $dropped++; $o . ($ty eq 'color' ? '#00000000' : $ty eq 'dimen' ? '0dp' : $ty eq 'bool' ? 'false' : $ty eq 'integer' ? '0' : '') . $c }
        }ge;
    } else {
        # layout / drawable / color / anim / xml files: drop attributes the API 29 framework lacks
        $t =~ s{\s+android:([\w.]+)="([^"]*)"}{
            my ($n, $v) = ($1, $2);
            (fw_ok('attr', $n) && refs_ok($v)) ? $& : do { $dropped++; '' }
        }ge;
        $t =~ s{(\s+\w+:[\w.]+)="([^"]*)"}{ refs_ok($2) ? $& : do { $dropped++; '' } }ge;
        # aapt2 creates ids on first use; aapt v1 needs @+id for ids no values file declares
        $t =~ s{="\@id/}{="\@+id/}g;
    }
    open(my $o, '>', $out) or die "$out: $!"; print $o $t; close $o;
}
print STDERR "aapt-compat: $src: ", scalar(keys %macro), " macros inlined, $dropped API>29 uses dropped\n"
    if %macro || $dropped;
